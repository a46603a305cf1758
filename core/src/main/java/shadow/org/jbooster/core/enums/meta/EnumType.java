/*
 * Marks whether an EnumMeta holds int codes or string codes; getName returns each constant's
 * display label.
 */
package shadow.org.jbooster.core.enums.meta;

/**
 * 枚举类型定义

 */
public enum EnumType {
    INT_ENUM("数值型枚举"), STRING_ENUM("字符串型枚举");

    private String name;

    public String getName() {
        return name;
    }

    EnumType(final String name) {
        this.name = name;
    }
}
