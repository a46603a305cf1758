/*
 * Parses the start date and period length, then prints the enum metadata found under its own
 * package. It then collects the non-blank lines from every order resource and parses each one into
 * a date, an OrderState and a Cent amount. A long total in cents takes each line's value only when
 * the state is PAID and the date falls between start and end, and the annotation-provided logger
 * reports the total converted back to yuan.
 */
package shadow.org.jbooster.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import shadow.org.jbooster.core.currency.Cent;
import shadow.org.jbooster.core.currency.PriceUtil;
import shadow.org.jbooster.core.enums.EnumStdUtil;
import shadow.org.jbooster.core.enums.meta.EnumMeta;
import shadow.org.jbooster.core.enums.meta.EnumResourceLoader;
import shadow.org.jbooster.core.io.Resources;
import shadow.org.jbooster.core.io.resource.Resource;
import shadow.org.jbooster.core.time.Dates;
import shadow.org.jbooster.core.time.Period;
import shadow.org.jbooster.logging.annotations.Slf4j;

/**
 * Reads the order files under orders/ (lines of "date state-code yuan"), sums the paid orders that
 * fall in the ten days from 2026-12-01, and logs the total.
 */
@Slf4j(system = "shop", module = "order")
public class Example {

    public static void main(String[] args) {
        LocalDate start = Dates.parseDate("2026-12-01");
        Period period = Period.parse("p10d");
        // The period's value is used as a day count that is added to the start date.
        LocalDate end = start.plusDays(period.getValue());
        System.out.println("period " + period + " from " + start + " to " + end + " (" + Dates.calcDays(start, end) + " days)");

        for (EnumMeta meta : EnumResourceLoader.findClassPathEnums(Example.class.getPackage().getName())) {
            System.out.println("enum " + meta.getSimpleName() + " (" + meta.getDescription() + "): " + meta.getIntCodes().size() + " codes");
        }

        List<String> lines = new ArrayList<>();
        for (Resource resource : Resources.findResources("orders/", "txt", "csv")) {
            resource.withInputStream(in -> new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8)).lines()
                    .filter(line -> !line.isBlank()).forEach(lines::add));
        }
        long paidCents = 0;
        for (String line : lines) {
            // Runs of spaces or commas separate the fields, so the same code reads both "txt" and
            // "csv" lines. Blank lines were dropped earlier because they would yield no date.
            String[] fields = line.trim().split("[ ,]+");
            LocalDate date = Dates.parseDate(fields[0]);
            // The second field is matched against OrderState codes; for example, 2 gives PAID.
            OrderState state = EnumStdUtil.parse(OrderState.class, Integer.parseInt(fields[1]));
            Cent price = new Cent(fields[2]);
            boolean counted = state == OrderState.PAID && Dates.from(date).between(start, end);
            System.out.println(date + " " + state.getName() + " " + price.yuan() + " yuan = " + price.value() + " cents" + (counted ? " (counted)" : ""));
            paidCents += counted ? price.value() : 0;
        }
        log.info("paid in period: {} yuan", PriceUtil.toYuanString(paidCents));
    }
}
