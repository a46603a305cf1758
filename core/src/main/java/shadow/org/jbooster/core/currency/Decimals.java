/*
 * Fixed-scale BigDecimal constants and two helpers for cent-style arithmetic: dividing into a
 * scaled decimal, and multiplying back to an exact long.
 */
package shadow.org.jbooster.core.currency;

import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * 多个数的精度计算
 * 
 */
public abstract class Decimals {

    /**
     * Unscaled 100 at scale 1 is 10.0, 10000 at scale 2 is 100.00, and 1000000 at scale 3 is
     * 1000.000. When one of these is the denominator in fractionToDecimal, its scale sets the
     * precision of the result.
     */
    public static final BigDecimal TEN_ONE_SCALE = new BigDecimal(BigInteger.valueOf(100L), 1);

    public static final BigDecimal HUNDRED_TWO_SCALE = new BigDecimal(BigInteger.valueOf(10_000L), 2);

    public static final BigDecimal THOUSAND_THREE_SCALE = new BigDecimal(BigInteger.valueOf(1_000_000L), 3);

    /**
     * @param numerator 分子
     * @param denominator 分母
     */
    public static BigDecimal fractionToDecimal(Long numerator, BigDecimal denominator) {
        // The result keeps the denominator's scale and rounds half up: 150 over HUNDRED_TWO_SCALE
        // gives 1.50.
        return new BigDecimal(numerator.longValue()).divide(denominator, denominator.scale(), BigDecimal.ROUND_HALF_UP);
    }

    /**
     * @throws ArithmeticException 如果有误差
     */
    public static Long multiplicationToLong(BigDecimal baseValue, BigDecimal multiple) {
        // 1.50 times 100.00 is 150.0000, which gives 150; 1.505 times 100 leaves 150.5 and throws.
        return baseValue.multiply(multiple).longValueExact();
    }
}
