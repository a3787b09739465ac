/*
 * Records a member's added-in version; kept in class files, not readable by reflection at run
 * time.
 */
package app;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the version in which a member was added.
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface Since {
    String version();
}
