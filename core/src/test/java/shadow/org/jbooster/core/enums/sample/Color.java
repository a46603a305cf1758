/*
 * Int-coded sample enum described by @Description, with codes 1 and 2 and names "red" and "green"
 * that the tests look up; GREEN's empty body is the tests' class that isn't itself an enum class.
 */
package shadow.org.jbooster.core.enums.sample;

import shadow.org.jbooster.core.annotation.Description;
import shadow.org.jbooster.core.enums.ICode;

@Description("颜色")
public enum Color implements ICode {
    RED(1, "red"),
    GREEN(2, "green") {
        // a body of its own: GREEN.getClass() is not an enum class
    };

    private final int code;
    private final String name;

    Color(int code, String name) {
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
