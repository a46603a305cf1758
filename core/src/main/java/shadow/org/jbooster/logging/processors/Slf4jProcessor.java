/*
 * Annotation processor that gives each Slf4j-annotated class or enum a private static final field
 * named log. The field's initializer is a LoggerFactory.getLogger call built from the SLF4J type
 * constant, the class literal and the annotation's three strings. init takes javac's TreeMaker and
 * Names from the compiler context, so it must run before process, and the processor only works
 * under javac. process rejects other element kinds and skips types that already declare log. It
 * then finds the matching class declaration by qualified name, builds the initializer from dotted
 * names, and splices the field into the member list.
 */
package shadow.org.jbooster.logging.processors;

import com.google.auto.service.AutoService;
import com.sun.source.tree.CompilationUnitTree;
import com.sun.source.util.Trees;
import com.sun.tools.javac.code.Flags;
import com.sun.tools.javac.processing.JavacProcessingEnvironment;
import com.sun.tools.javac.tree.JCTree;
import com.sun.tools.javac.tree.TreeMaker;
import com.sun.tools.javac.util.Context;
import com.sun.tools.javac.util.List;
import com.sun.tools.javac.util.Names;

import java.text.MessageFormat;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.lang.model.SourceVersion;
import javax.lang.model.element.ElementKind;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;
import javax.tools.JavaFileObject;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.Messager;
import javax.annotation.processing.ProcessingEnvironment;
import javax.annotation.processing.Processor;
import javax.annotation.processing.RoundEnvironment;
import shadow.org.jbooster.logging.Logger;
import shadow.org.jbooster.logging.LoggerFactory;
import shadow.org.jbooster.logging.annotations.Slf4j;

@AutoService(Processor.class)
public class Slf4jProcessor extends AbstractProcessor {
    /**
     * These helpers are set once in init and shared by every round; the tree factory and name
     * table must come from the same compiler context as the trees being edited.
     */
    private Messager messager;
    private Trees trees;
    private Names names;
    private TreeMaker maker;

    @Override
    public synchronized void init(ProcessingEnvironment processingEnv) {
        super.init(processingEnv);
        messager = processingEnv.getMessager();
        trees = Trees.instance(processingEnv);
        // The cast only succeeds under javac's own processing environment, because the internal
        // Context is needed to reach TreeMaker and Names.
        Context context = ((JavacProcessingEnvironment) processingEnv).getContext();
        maker = TreeMaker.instance(context);
        names = Names.instance(context);
    }

    public Set<String> getSupportedAnnotationTypes() {
        Set<String> annotations = new LinkedHashSet<>();
        annotations.add(Slf4j.class.getCanonicalName());
        return annotations;
    }

    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        roundEnv.getElementsAnnotatedWith(Slf4j.class).forEach(elm -> {
            // Any other kind, such as an interface, gets a compile error, and that element is
            // skipped.
            if(elm.getKind() != ElementKind.CLASS && elm.getKind() != ElementKind.ENUM) {
                messager.printMessage(Diagnostic.Kind.ERROR, "Only classes or enums can be annotated with " + Slf4j.class.getSimpleName());
                return;
            }

            TypeElement typeElm = (TypeElement) elm;

            // check for field symbol w. name = "log"
            if(typeElm.getEnclosedElements().stream().filter(e -> e.getKind() == ElementKind.FIELD && "log".equals(Objects.toString(e.getSimpleName()))).count() > 0) {
                // Generating a second log field would cause a duplicate declaration, so the type
                // is left untouched and only a warning is issued.
                messager.printMessage(Diagnostic.Kind.WARNING, MessageFormat.format("A member field named {0} already exists in the annotated class", "log"));
                return;
            }

            CompilationUnitTree cuTree = trees.getPath(typeElm).getCompilationUnit();

            // Only javac compilation units from source files are edited, since elements loaded
            // from class files have no tree to change.
            if (!(cuTree instanceof JCTree.JCCompilationUnit)) return;
            JCTree.JCCompilationUnit cu = (JCTree.JCCompilationUnit) cuTree;

            if (cu.sourcefile.getKind() != JavaFileObject.Kind.SOURCE) return;
            // The tree is searched by the symbol's qualified name, so nested annotated classes are
            // found inside their outer declaration.
            _findType(cu, typeElm.getQualifiedName().toString()).ifPresent(type -> {
                // extract annotation info
                Slf4j slf4j = typeElm.getAnnotation(Slf4j.class);
                String system = slf4j.system();
                String module = slf4j.module();
                String marker = slf4j.marker();

                // build expressions
                JCTree.JCExpression loggerType = _toExpression(Logger.class.getCanonicalName());
                JCTree.JCExpression getLoggerMethod = _toExpression(LoggerFactory.class.getCanonicalName() + ".getLogger");
                JCTree.JCExpression typeArg = _toExpression(LoggerFactory.Type.class.getCanonicalName() + "." + LoggerFactory.Type.SLF4J.name());
                // For a type a.b.Foo this yields Select(Select(Ident(a), b), Foo) selected with
                // the name class, which is the tree form of the class literal a.b.Foo.class.
                JCTree.JCExpression nameArg = _toExpression(typeElm.getQualifiedName() + ".class");
                JCTree.JCExpression systemArg = maker.Literal(system);
                JCTree.JCExpression moduleArg = maker.Literal(module);
                JCTree.JCExpression markerArg = maker.Literal(marker);

                // The getLogger call has no explicit type arguments, and its five arguments follow
                // the order type, class, system, module, marker.
                JCTree.JCMethodInvocation getLoggerCall = maker.Apply(List.nil(), getLoggerMethod, List.of(typeArg, nameArg, systemArg, moduleArg, markerArg));
                JCTree.JCVariableDecl logField = maker.VarDef(maker.Modifiers(Flags.PRIVATE | Flags.STATIC | Flags.FINAL), names.fromString("log"), loggerType, getLoggerCall);
                _insertField(type, logField);
            });
        });
        // Returning true claims the annotation, so later processors are not offered it in this
        // round.
        return true;
    }

    /**
     * Splits on dots and folds left, e.g. "x.y.z" becomes Select(Select(Ident(x), y), z); a name
     * without dots yields a single Ident.
     */
    private JCTree.JCExpression _toExpression(String name) {
        JCTree.JCExpression o = null;
        String[] parts = name.split("\\.");

        for (String part : parts)
            o = o == null ? maker.Ident(names.fromString(part)) : maker.Select(o, names.fromString(part));

        return o;
    }

    private Optional<JCTree.JCClassDecl> _findType(JCTree.JCCompilationUnit cu, String targetName) {
        return _findType(cu.defs, targetName);
    }

    private Optional<JCTree.JCClassDecl> _findType(JCTree.JCClassDecl parentClassDecl, String targetName) {
        return _findType(parentClassDecl.defs, targetName);
    }

    /**
     * Depth-first search that checks each class before its nested classes and returns the first
     * declaration whose symbol name matches exactly.
     */
    private Optional<JCTree.JCClassDecl> _findType(List<JCTree> defs, String targetName) {
        for (int i = 0; i < defs.length(); i++) {
            JCTree tree = defs.get(i);
            if (tree instanceof JCTree.JCClassDecl) {
                JCTree.JCClassDecl classDecl = (JCTree.JCClassDecl) tree;
                if (classDecl.sym.getQualifiedName().toString().equals(targetName))
                    return Optional.of(classDecl);

                Optional<JCTree.JCClassDecl> childClassDecl = _findType(classDecl, targetName);

                if (childClassDecl.isPresent())
                    return childClassDecl;
            }
        }

        return Optional.empty();
    }

    /**
     * Edits the class's member list in place by relinking javac's singly linked List nodes rather
     * than building a new list.
     */
    private void _insertField(JCTree.JCClassDecl type, JCTree.JCVariableDecl field) {
        // skip leading enum constants and the generated default constructor
        List<JCTree> insertAfter = null, insertBefore = type.defs;

        while (true) {
            boolean skip = false;

            // At the end of the list, head is null, so neither instanceof test matches and the
            // loop stops; an empty body inserts at the head.
            if (insertBefore.head instanceof JCTree.JCVariableDecl) {
                JCTree.JCVariableDecl f = (JCTree.JCVariableDecl) insertBefore.head;
                // Enum constants carry the ENUM flag and must stay first in an enum body, so the
                // new field goes after them.
                if ((f.mods.flags & Flags.ENUM) != 0) skip = true;
            } else if (insertBefore.head instanceof JCTree.JCMethodDecl) {
                JCTree.JCMethodDecl m = (JCTree.JCMethodDecl) insertBefore.head;
                // A compiler-added default constructor is also passed over.
                if ((m.mods.flags & Flags.GENERATEDCONSTR) != 0) skip = true;
            }

            if (!skip) break;
            insertAfter = insertBefore;
            insertBefore = insertBefore.tail;
        }

        List<JCTree> fieldEntry = List.of(field);
        // Links the new node in front of the first member that was not skipped, e.g. defs [A, B,
        // m] in an enum become [A, B, log, m].
        fieldEntry.tail = insertBefore;

        // If nothing was skipped, the field becomes the new first member.
        if (insertAfter == null)
            type.defs = fieldEntry;
        else
            insertAfter.tail = fieldEntry;
    }
}
