/*
 * Describes one scanned enum class: the class itself, whether its codes are int or string, and
 * code and name pairs that EnumResourceLoader copies from its constants through the
 * package-private add methods. Equality and hashing depend only on the source class, while sorting
 * uses the simple name. The description falls back to the simple name when the class has no
 * Description annotation.
 */
package shadow.org.jbooster.core.enums.meta;

import java.util.ArrayList;
import java.util.List;

import shadow.javax.annotation.Nonnull;
import shadow.org.jbooster.core.annotation.Description;
import shadow.org.jbooster.core.enums.ICode;
import shadow.org.jbooster.core.enums.IStringCode;

/**
 * 枚举元数据模型

 */
public class EnumMeta implements Comparable<EnumMeta> {

    private final Class<? extends Enum<?>> sourceClass;
    private final EnumType enumType;

    /**
     * The loader fills only the list that matches enumType; the other one stays empty. The getters
     * return these live lists, so callers can change them.
     */
    private final List<ICode> intCodes = new ArrayList<>();
    private final List<IStringCode> stringCodes = new ArrayList<>();

    public EnumMeta(final Class<? extends Enum<?>> sourceClass, final EnumType enumType) {
        this.sourceClass = sourceClass;
        this.enumType = enumType;
    }

    void addIntCode(ICode code) {
        // Copies the code and name into a new IntCode, so the list holds those values rather than
        // the enum constants.
        intCodes.add(new IntCode(code.getCode(), code.getName()));
    }

    void addStringCode(IStringCode stringCode) {
        stringCodes.add(new StringCode(stringCode.getCode(), stringCode.getName()));
    }

    public String getClassName() {
        return sourceClass.getName();
    }

    public String getSimpleName() {
        return sourceClass.getSimpleName();
    }

    public String getDescription() {
        boolean hasDescription = sourceClass.isAnnotationPresent(Description.class);
        return hasDescription ? sourceClass.getAnnotation(Description.class).value() : getSimpleName();
    }

    public List<ICode> getIntCodes() {
        return intCodes;
    }

    public List<IStringCode> getStringCodes() {
        return stringCodes;
    }

    public Class<? extends Enum<?>> getSourceClass() {
        return sourceClass;
    }

    public EnumType getEnumType() {
        return enumType;
    }

    @Override
    public int compareTo(@Nonnull EnumMeta o) {
        // Two enums with the same simple name in different packages compare as 0.
        return getSimpleName().compareTo(o.getSimpleName());
    }

    // equality is based on sourceClass only
    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EnumMeta)) {
            return false;
        }
        EnumMeta other = (EnumMeta) o;
        // A subclass that overrides canEqual can refuse equality in both directions.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisSourceClass = getSourceClass();
        Object otherSourceClass = other.getSourceClass();
        return thisSourceClass == null ? otherSourceClass == null : thisSourceClass.equals(otherSourceClass);
    }

    protected boolean canEqual(final Object other) {
        return other instanceof EnumMeta;
    }

    @Override
    public int hashCode() {
        int result = 1;
        Object sourceClassValue = getSourceClass();
        // The hash is 59 plus the class hash, or 59 plus 43 when the class is null. Equal metas
        // share a class and therefore share a hash.
        result = result * 59 + (sourceClassValue == null ? 43 : sourceClassValue.hashCode());
        return result;
    }
}
