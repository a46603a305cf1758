/*
 * Checks conversion between cents and yuan in PriceUtil, the Cent value type, and the Decimals
 * division and multiplication helpers. Each is tried on normal amounts, null or blank input, extra
 * decimals and text that isn't a number.
 */
package shadow.org.jbooster.core.currency;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.util.Set;

import org.junit.jupiter.api.Test;

class CurrencyTest {

    @Test
    void priceUtilConvertsCentsAndYuan() {
        assertEquals("12.34", PriceUtil.toYuanString(1234L));
        assertEquals("-0.05", PriceUtil.toYuanString(-5L));
        // A null amount formats as an empty string, while null or blank text parses to null.
        assertEquals("", PriceUtil.toYuanString(null));
        assertEquals(1230L, PriceUtil.toCentValue("12.3"));
        assertNull(PriceUtil.toCentValue(null));
        assertNull(PriceUtil.toCentValue("  "));
        // Three decimals can't become whole cents, so conversion throws instead of rounding.
        assertThrows(ArithmeticException.class, () -> PriceUtil.toCentValue("12.345"));
        assertThrows(NumberFormatException.class, () -> PriceUtil.toCentValue("abc"));
    }

    @Test
    void centKeepsValueAndYuanTogether() {
        assertEquals("12.34", new Cent(1234L).yuan());
        assertEquals(1230L, new Cent("12.3").value());
        assertEquals("12.30", new Cent("12.3").yuan());
        // Blank text yields a Cent without a value, printed as "null".
        assertEquals("null", new Cent(" ").toString());
        assertEquals(1230L, new Cent(1230L, "12.30").value());
        // The yuan text given with a value must be its exact two-decimal form: "12.30" passes,
        // "12.3" is refused.
        assertThrows(IllegalArgumentException.class, () -> new Cent(1230L, "12.3"));
    }

    @Test
    void centsOfTheSameValueAreEqual() {
        // Equality and hashing follow the cent value only, whether it was built from a number or
        // from text; two empty Cents are equal too.
        assertEquals(new Cent(1230L), new Cent("12.30"));
        assertTrue(Set.of(new Cent(5L)).contains(new Cent("0.05")));
        assertEquals(new Cent((Long) null), new Cent(" "));
        assertNotEquals(new Cent(5L), new Cent(6L));
        assertNotEquals(new Cent(" "), 5L);
    }

    @Test
    void decimalsKeepTheDivisorScaleAndRefuseFractions() {
        // BigDecimal.equals compares scale, so the result must carry exactly the divisor's
        // decimals: two here, one for TEN_ONE_SCALE.
        assertEquals(new BigDecimal("0.07"), Decimals.fractionToDecimal(7L, Decimals.HUNDRED_TWO_SCALE));
        assertEquals(new BigDecimal("0.1"), Decimals.fractionToDecimal(1L, Decimals.TEN_ONE_SCALE));
        // 5 / 1000.00 = 0.005, rounded half up at the divisor's 2 decimals
        assertEquals(new BigDecimal("0.01"), Decimals.fractionToDecimal(5L, new BigDecimal("1000.00")));
        // A product that is a whole number of cents converts; one with a fraction left over
        // throws.
        assertEquals(5L, Decimals.multiplicationToLong(new BigDecimal("0.05"), Decimals.HUNDRED_TWO_SCALE));
        assertThrows(ArithmeticException.class,
                () -> Decimals.multiplicationToLong(new BigDecimal("0.055"), Decimals.HUNDRED_TWO_SCALE));
    }
}
