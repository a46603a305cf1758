/*
 * Converts between cent amounts held as Long and yuan amounts held as decimal strings, at one
 * hundred cents per yuan.
 */
package shadow.org.jbooster.core.currency;

import java.math.BigDecimal;
import java.math.RoundingMode;

import shadow.javax.annotation.Nonnull;
import shadow.javax.annotation.Nullable;
import shadow.jodd.util.StringUtil;

/**
 * 商品价格单位转换工具类（分转元）

 */
public abstract class PriceUtil {
    private static final Integer CENTS_OF_ONE_YUAN = 100;

    /**
     * cent 转为定点小数，则保留2位小数
     * 
     * @param cent 分
     * @return 价格（元）
     */
    @Nonnull
    public static String toYuanString(Long cent){
        if (cent == null){
            return "";
        }
        // The result always has two decimals: 150 gives "1.50", 5 gives "0.05", and -250 gives
        // "-2.50".
        BigDecimal realPrice =
            new BigDecimal(cent).divide(new BigDecimal(CENTS_OF_ONE_YUAN), 2, RoundingMode.HALF_EVEN);
        return realPrice.toString();
    }

    /**
     * 转为分
     * 
     * @param yuan 元
     * @return 分
     */
    @Nullable
    public static Long toCentValue(String yuan) {
        // Null or blank input yields null rather than zero.
        if (StringUtil.isBlank(yuan)){
            return null;
        }

        // Throws NumberFormatException for non-numeric text, and ArithmeticException when the
        // cents are fractional ("1.505") or exceed the long range.
        return new BigDecimal(yuan).multiply(BigDecimal.valueOf(CENTS_OF_ONE_YUAN)).longValueExact();
    }
}
