/* Stand-in for LitePal 1.x (org.litepal), which no registry here serves: only the members that the app
   calls. */
package org.litepal.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Column options of a model field. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /** The column is created UNIQUE: a save that repeats a stored value fails. */
    boolean unique() default false;
}
