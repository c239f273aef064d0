// Stand-in for AndroidEventBus's @Subscriber annotation (org.simple.eventbus), written for this
// project because no registry serves the library. Methods carrying it receive events posted under
// the same tag; delivery is always on the main thread (no caller picks another mode).
package org.simple.eventbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscriber {
    String tag();
}
