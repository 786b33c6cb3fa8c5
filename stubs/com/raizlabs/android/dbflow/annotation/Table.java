// Stand-in for DBFlow (not served by any registry): marks a model class as a table.
package com.raizlabs.android.dbflow.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The table of a {@link com.raizlabs.android.dbflow.structure.BaseModel}: named by {@link #name()},
 * else by the class's simple name.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String name() default "";
}
