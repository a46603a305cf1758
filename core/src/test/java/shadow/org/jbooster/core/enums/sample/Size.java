/*
 * String-coded sample enum without a description, with codes "s" and "l" and names "small" and
 * "large".
 */
package shadow.org.jbooster.core.enums.sample;

import shadow.org.jbooster.core.enums.IStringCode;

public enum Size implements IStringCode {
    SMALL("s", "small"),
    LARGE("l", "large");

    private final String code;
    private final String name;

    Size(String code, String name) {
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
