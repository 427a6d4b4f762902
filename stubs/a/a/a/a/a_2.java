// Stand-in for the typed-cast helper of the bundler runtime whose generated routers the feed
// screens carry (its package is obfuscated to a.a.a.a and no registry serves it): a(...) hands
// back a value read from a Bundle as the caller's type, or the given default when the value is
// null, and names the field, the expected class and the bundler when the value has another type.
package a.a.a.a;

public class a_2 {

    @SuppressWarnings("unchecked")
    public static <T> T a(String fieldName, Object value, String className, Object defaultValue,
            String bundlerName) {
        if (value == null) {
            return (T) defaultValue;
        }
        try {
            if (!Class.forName(className).isInstance(value)) {
                throw new ClassCastException(bundlerName + ": " + fieldName + " holds a "
                        + value.getClass().getName() + ", not a " + className);
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(bundlerName + ": no class " + className, e);
        }
        return (T) value;
    }
}
