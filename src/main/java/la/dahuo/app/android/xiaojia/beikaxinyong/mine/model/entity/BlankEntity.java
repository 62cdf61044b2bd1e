/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

public class BlankEntity {
}
