/*
 * Converts between Kotlin class references and Java Class objects. toJavaClass unwraps the Java
 * class behind a Kotlin reference and swaps any primitive type for its boxed wrapper.
 * toKotlinClass hands the Java class to the Kotlin runtime's lookup.
 */
package reflection;

import kotlin.jvm.internal.ClassBasedDeclarationContainer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class ClassReflectKt {

    public static final <T> Class<T> toJavaClass(KClass<T> classRef) {
        Intrinsics.checkNotNullParameter(classRef, "<this>");
        // The reference must be a ClassBasedDeclarationContainer; any other implementation throws ClassCastException.
        Class<T> objectJClass = (Class<T>) ((ClassBasedDeclarationContainer) classRef).getJClass();
        // Primitive classes are matched by name. For example, the class named int becomes
        // Integer.class and void becomes Void.class, so a primitive input comes back as its
        // wrapper type.
        if (objectJClass.isPrimitive()) {
            switch (objectJClass.getName()) {
                case "boolean":
                    objectJClass = (Class<T>) Boolean.class;
                    break;
                case "char":
                    objectJClass = (Class<T>) Character.class;
                    break;
                case "byte":
                    objectJClass = (Class<T>) Byte.class;
                    break;
                case "short":
                    objectJClass = (Class<T>) Short.class;
                    break;
                case "int":
                    objectJClass = (Class<T>) Integer.class;
                    break;
                case "float":
                    objectJClass = (Class<T>) Float.class;
                    break;
                case "long":
                    objectJClass = (Class<T>) Long.class;
                    break;
                case "double":
                    objectJClass = (Class<T>) Double.class;
                    break;
                case "void":
                    objectJClass = (Class<T>) Void.class;
                    break;
                // Any other name leaves the class unchanged.
                default:
                    break;
            }
        }
        return objectJClass;
    }

    public static final <T> KClass<T> toKotlinClass(Class<T> cls) {
        // Rejects a null argument before the lookup, reporting it under the receiver name that
        // Kotlin extension functions use.
        Intrinsics.checkNotNullParameter(cls, "<this>");
        return Reflection.getOrCreateKotlinClass(cls);
    }
}
