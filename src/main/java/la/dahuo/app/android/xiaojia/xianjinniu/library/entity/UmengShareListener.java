/*
 * Declares no members, so subclasses must implement every UMShareListener callback.
 */
package la.dahuo.app.android.xiaojia.xianjinniu.library.entity;

import com.umeng.socialize.UMShareListener;

public abstract class UmengShareListener  implements UMShareListener {
}
