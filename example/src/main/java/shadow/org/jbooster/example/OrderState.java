/*
 * Order states, each carrying an integer code used in the order files and a display name, both
 * exposed through ICode.
 */
package shadow.org.jbooster.example;

import shadow.org.jbooster.core.annotation.Description;
import shadow.org.jbooster.core.enums.ICode;

@Description("Order state")
public enum OrderState implements ICode {
    /**
     * Codes 1 to 3 are the values EnumStdUtil.parse matches in the order lines.
     */
    CREATED(1, "created"),
    PAID(2, "paid"),
    REFUNDED(3, "refunded");

    private final int code;
    private final String name;

    OrderState(int code, String name) {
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
