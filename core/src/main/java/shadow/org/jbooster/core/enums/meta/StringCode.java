package shadow.org.jbooster.core.enums.meta;

import shadow.org.jbooster.core.enums.IStringCode;

/**
 * Snapshot of one IStringCode constant's code and name, kept by EnumMeta.
 */
class StringCode implements IStringCode {

    private final String code;
    private final String name;

    StringCode(final String code, final String name) {
        this.code = code;
        this.name = name;
    }

    @Override
    public String getCode() {
        return code;
    }

    @Override
    public String getName() {
        return name;
    }
}
