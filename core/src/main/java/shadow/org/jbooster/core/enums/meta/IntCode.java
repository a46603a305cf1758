package shadow.org.jbooster.core.enums.meta;

import shadow.org.jbooster.core.enums.ICode;

/**
 * Snapshot of one ICode constant's code and name, kept by EnumMeta.
 */
class IntCode implements ICode {

    private final int code;
    private final String name;

    IntCode(final int code, final String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }
}
