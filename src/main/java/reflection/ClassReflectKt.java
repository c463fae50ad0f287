package reflection;

import zb.h_2;
import zb.n_2;

public final class ClassReflectKt {

    /**
     * Returns the Java class behind a Kotlin class reference and swaps a primitive class for its
     * wrapper, e.g. int gives Integer and void gives Void.
     */
    public static final <T> Class<T> toJavaClass(bc.b_2<T> classRef) {
        h_2.e(classRef, "<this>");
        // The reference must be a zb.b_2; any other implementation throws ClassCastException.
        Class<T> objectJClass = (Class<T>) ((zb.b_2) classRef).a();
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
                // Not reached for primitives, because the nine cases cover every primitive class,
                // void included.
                default:
                    break;
            }
        }
        return objectJClass;
    }

    public static final <T> bc.b_2<T> toKotlinClass(Class<T> cls) {
        h_2.e(cls, "<this>");
        return n_2.a(cls);
    }
}
