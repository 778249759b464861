// Stand-in for the PermissionsDispatcher runtime (permissions.dispatcher.OnShowRationale).
// Not the library: the processor is off, the dispatchers are checked in.
package permissions.dispatcher;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.CLASS)
public @interface OnShowRationale {
    String[] value();
}
