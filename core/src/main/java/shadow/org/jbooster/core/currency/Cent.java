/*
 * Immutable money amount in cents that keeps the matching yuan string alongside it. Every
 * constructor goes through PriceUtil, so the two fields always agree, and equals, hashCode and
 * toString use only the cent value.
 */
package shadow.org.jbooster.core.currency;

import java.beans.ConstructorProperties;
import java.util.Objects;

/**
 * 代表值对象，用于只读场景

 */
public class Cent {

    private final Long value;

    private final String yuan;

    @ConstructorProperties( {"value", "yuan"})
    public Cent(Long value, String yuan) {
        this(value);
        // The yuan strings are compared as text, so the given yuan must match PriceUtil's
        // two-decimal form exactly: value 150 with "1.50" passes, but with "1.5" it throws.
        if (!Objects.equals(yuan, this.yuan)) {
            throw new IllegalArgumentException("元和分不匹配");
        }
    }

    public Cent(Long value) {
        this.value = value;
        this.yuan = toYuan(value);
    }

    public Cent(String yuan) {
        // Blank yuan gives a null value and a yuan of ""; "1.5" gives 150 and is stored back as
        // "1.50".
        this.value = toValue(yuan);
        this.yuan = toYuan(this.value);
    }

    public String yuan() {
        return this.yuan;
    }

    public Long value() {
        return this.value;
    }

    private String toYuan(Long value) {
        return PriceUtil.toYuanString(value);
    }

    private Long toValue(String yuan) {
        return PriceUtil.toCentValue(yuan);
    }

    @Override
    public String toString() {
        return Objects.toString(this.value);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Cent && Objects.equals(this.value, ((Cent) obj).value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.value);
    }

    public Long getValue() {
        return this.value;
    }

    public String getYuan() {
        return this.yuan;
    }
}
