/*
 * Exposes a public row-type number to multi-type adapters through getType. Callers set the field
 * directly, and it defaults to 0.
 */
package zj.health.patient.model;

import zj.health.patient.adapter.utils.MultiTypeViewTypeListener;

/**
 * Base of list models shown by multi-type adapters; type picks the row layout.
 */
public class TypeModel implements MultiTypeViewTypeListener {
    public int type;

    @Override
    public int getType() {
        return type;
    }
}
