/*
 * Lists period units, each with a one-letter code that Period writes after its count and a display
 * name; the static parse and find methods hand lookup by code to EnumStdUtil.
 */
package shadow.org.jbooster.core.time;

import java.util.Optional;

import shadow.org.jbooster.core.enums.EnumStdUtil;
import shadow.org.jbooster.core.enums.IStringCode;

public enum PeriodUnit implements IStringCode {
    HOUR("H", "时"),
    DAY("D", "日"),
    WEEK("W", "周"),
    MONTH("M", "月"),
    YEAR("Y", "年");

    /**
     * getCode returns this letter for IStringCode, and Period's regex accepts only the Y, M, W and
     * D codes, never H.
     */
    private String code;
    private String name;

    public static PeriodUnit parse(final String code) {
        return EnumStdUtil.parse(PeriodUnit.class, code);
    }

    public static PeriodUnit parse(final String code, PeriodUnit defaultUnit) {
        return EnumStdUtil.parse(PeriodUnit.class, code, defaultUnit);
    }

    public static Optional<PeriodUnit> find(final String code) {
        return EnumStdUtil.findEnum(PeriodUnit.class, code);
    }

    PeriodUnit(final String code, final String name) {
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
