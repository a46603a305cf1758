/*
 * Checks the logging module end to end: loggers write "[system|module]message" text to System.err,
 * which captureErr redirects into a buffer so that each test can search the output. Other tests
 * cover the fallback for blank system and module names, the log field that the Slf4j annotation on
 * this class provides, and the annotation processor's diagnostics, which come from running the
 * system Java compiler on in-memory sources.
 */
package shadow.org.jbooster.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaFileObject;
import javax.tools.SimpleJavaFileObject;
import javax.tools.ToolProvider;

import org.junit.jupiter.api.Test;

import shadow.org.jbooster.logging.annotations.Slf4j;
import shadow.org.jbooster.logging.processors.Slf4jProcessor;

@Slf4j(system = "test", module = "slf4j")
class LoggingTest {

    @Test
    void loggerWritesSystemModuleAndParams() {
        Logger logger = LoggerFactory.getLogger(LoggingTest.class, "shop", "order", "AUDIT");
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("id", 7);
        // The array value is expected in element form, "[a, b]", and the null value as
        // "note=null"; LinkedHashMap keeps the insertion order that the expected string depends
        // on.
        params.put("tags", new Object[]{"a", "b"});
        params.put("note", null);
        String out = captureErr(() -> {
            logger.info("created", params);
            logger.warn("{} of {}", 1, 2);
            logger.error("failed", new IllegalStateException("boom"));
        });
        assertTrue(out.contains("[shop|order]created[id=7, tags=[a, b], note=null]"), out);
        assertTrue(out.contains("[shop|order]1 of 2"), out);
        assertTrue(out.contains("[shop|order]failed") && out.contains("IllegalStateException: boom"), out);
    }

    @Test
    void blankSystemAndModuleFallBackToPropertiesThenUnknown() {
        // The property is set before the logger is made so that the blank system name picks it up,
        // and the finally block clears it so later tests see no property.
        System.setProperty("jlogging.system", "fromProperty");
        try {
            // Both " " and "" count as blank. The system comes from the property, while the
            // module, which has no property set here, falls back to Unknown.
            Logger logger = LoggerFactory.getLogger(LoggerFactory.Type.SLF4J, "named", " ", "");
            assertTrue(captureErr(() -> logger.info("x={}", 1)).contains("[fromProperty|Unknown]x=1"));
        } finally {
            System.clearProperty("jlogging.system");
        }
        Logger logger = LoggerFactory.getLogger(LoggerFactory.Type.SLF4J, LoggingTest.class);
        assertTrue(captureErr(() -> logger.info("y")).contains("[Unknown|Unknown]y"));
    }

    @Test
    void slf4jAnnotationAddsAWorkingLogField() {
        // No log field is declared in this source; the test relies on the annotation above giving
        // the class a logger with system "test" and module "slf4j".
        assertTrue(captureErr(() -> log.info("hello {}", "world")).contains("[test|slf4j]hello world"));
    }

    @Test
    void slf4jRefusesInterfacesAndWarnsOnAnExistingLogField() throws URISyntaxException {
        // The directory or jar holding the processor classes is passed as the classpath so the
        // compiler can find the processor there; -proc:only runs annotation processing without
        // compiling.
        String classes = new File(Slf4jProcessor.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
        DiagnosticCollector<JavaFileObject> diagnostics = new DiagnosticCollector<>();
        boolean compiled = ToolProvider.getSystemJavaCompiler().getTask(null, null, diagnostics,
                List.of("-proc:only", "-classpath", classes), null,
                List.of(source("Api", "@Slf4j interface Api {}"),
                        source("Holder", "@Slf4j class Holder { static final Object log = null; }"))).call();

        assertFalse(compiled);
        // toMap throws on a repeated key, so this step also expects no more than one diagnostic of
        // each kind.
        Map<Diagnostic.Kind, String> messages = diagnostics.getDiagnostics().stream()
                .collect(Collectors.toMap(Diagnostic::getKind, diagnostic -> diagnostic.getMessage(null)));
        assertEquals("Only classes or enums can be annotated with Slf4j", messages.get(Diagnostic.Kind.ERROR));
        assertEquals("A member field named log already exists in the annotated class", messages.get(Diagnostic.Kind.WARNING));
    }

    private static JavaFileObject source(String name, String body) {
        return new SimpleJavaFileObject(URI.create("string:///" + name + ".java"), JavaFileObject.Kind.SOURCE) {
            @Override
            public CharSequence getCharContent(boolean ignoreEncodingErrors) {
                // Each source gets the annotation import prepended, so the bodies can use @Slf4j
                // directly.
                return "import shadow.org.jbooster.logging.annotations.Slf4j;\n" + body;
            }
        };
    }

    private static String captureErr(Runnable action) {
        PrintStream original = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // Auto-flush and UTF-8 on both the writing and reading sides keep the buffer complete and
        // decodable. The finally block restores the original stream even if the action throws.
        System.setErr(new PrintStream(buffer, true, StandardCharsets.UTF_8));
        try {
            action.run();
        } finally {
            System.setErr(original);
        }
        return buffer.toString(StandardCharsets.UTF_8);
    }
}
