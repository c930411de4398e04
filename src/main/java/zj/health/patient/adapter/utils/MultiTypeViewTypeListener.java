package zj.health.patient.adapter.utils;

public interface MultiTypeViewTypeListener {
    /**
     * Returns the type that decides which row layout a multi-type adapter uses.
     */
    int getType();
}
