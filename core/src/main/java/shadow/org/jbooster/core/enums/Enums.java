package shadow.org.jbooster.core.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import shadow.jodd.introspector.ClassIntrospector;
import shadow.jodd.introspector.PropertyDescriptor;
import shadow.jodd.util.StringUtil;
import shadow.org.slf4j.Logger;
import shadow.org.slf4j.LoggerFactory;

/**
 * 枚举常用接口

 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Enums {

    private static final Logger log = LoggerFactory.getLogger(Enums.class);

    /**
     * <p>获取枚举中value（toString）代表的枚举，有则返回Optional.of(enum)，无则返回Optional.empty()</p>
     * <pre>{@Code
     *     public enum TestDump {
     *          A, B
     *     }
     *
     *     Enums.getIfPresent(TestDump.class, "C");  // return Optional.empty()
     *     Enums.getIfPresent(TestDump.class, "A");  // return Optional.of(TestDump.A)
     * }</pre>
     *
     * @param enumType 枚举类
     * @param value 枚举value(toString)
     *
     * @return Optional
     */
    public static <T extends Enum<T>> Optional<T> getIfPresent(Class<T> enumType, String value){

        if (enumType != null && enumType.isEnum()){
            // Matches on toString, not name, so an enum that overrides toString is looked up by
            // that text; a null value never matches.
            return Arrays.stream(enumType.getEnumConstants()).filter(en -> en.toString().equals(value)).findFirst();
        }
        return Optional.empty();
    }

    /**
     * <p>获取枚举中的枚举值和要取出的属性的映射关系【枚举 -> 值】</p>
     * <pre>{@Code
     *     @AllArgsConstructor
     *     public enum TestDump { A(1), B(2); @Getter private final int num }
     *
     *     Enums.getEnumAndValue(TestDump.class, "num");  // return {A =》 1, B =》 2}
     * }</pre>
     *
     * @param enumCls 枚举类型
     * @param prop 获取的属性
     * @return {枚举 =》属性值, ...}
     */
    public static Map<Enum<?>, Object> getEnumAndValue(Class<?> enumCls, String prop){
        if (!enumCls.isEnum()){
            throw new IllegalArgumentException("enumCls is not enum type!");
        }
        if (StringUtil.isBlank(prop)){
            throw new IllegalArgumentException("prop cannot be blank!");
        }
        final Object[] enumValues = enumCls.getEnumConstants();
        if (enumValues == null || enumValues.length == 0){
            return Collections.emptyMap();
        }
        // LinkedHashMap keeps declaration order; capacity is twice the constant count.
        Map<Enum<?>, Object> result = new LinkedHashMap<>(enumValues.length * 2);
        try{
            for(Object enumValue : enumValues){
                final PropertyDescriptor pd = ClassIntrospector.lookup(enumCls).getPropertyDescriptor(prop, true);
                // Constants are skipped when prop has no readable getter, so the result can be
                // empty.
                if (pd != null && pd.getGetter(true) != null){
                    result.put((Enum<?>) enumValue, pd.getGetter(true).invokeGetter(enumValue));
                }
            }
        } catch (Exception e){
            log.error(e.getMessage(), e);
        }
        return result;
    }
}
