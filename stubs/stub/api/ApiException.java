/*
 * Stand-in for the hospital group's API server (see ApiServer): the error a call answers with.
 */
package stub.api;

/**
 * A failed call. A gateway error becomes {@code return_code} (4 = session missing or expired) with
 * {@code return_msg}; a business error becomes {@code return_params.ret_code} with {@code ret_info}.
 */
final class ApiException extends Exception {

    final boolean gateway;
    final int code;

    private ApiException(boolean gateway, int code, String message) {
        super(message);
        this.gateway = gateway;
        this.code = code;
    }

    static ApiException gateway(int code, String message) {
        return new ApiException(true, code, message);
    }

    static ApiException business(int code, String message) {
        return new ApiException(false, code, message);
    }

    static ApiException relogin() {
        return gateway(4, "登录已失效，请重新登录");
    }
}
