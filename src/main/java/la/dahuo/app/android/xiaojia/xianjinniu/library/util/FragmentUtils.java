package la.dahuo.app.android.xiaojia.xianjinniu.library.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * @Description: Fragment 管理工具类
 */
public final class FragmentUtils {

    /**
     * 添加 Fragment
     *
     * @param fragmentManager fragment 管理器
     * @param fragment fragment
     * @param frameId id
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment,
            int frameId) {
        // Each helper takes a new FragmentTransaction from the manager and finishes with it in the
        // same call, so changes from separate calls are never grouped together.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    /**
     * 替换 Fragment
     */
    public static void replaceFragment(FragmentManager fragmentManager, Fragment fragment,
            int frameId) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(frameId, fragment);
        transaction.commit();
    }

    public static void showFragment(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.show(fragment);
        transaction.commit();
    }

    /**
     * Unlike add and replace, show and hide take no frameId; the fragment instance alone
     * identifies the target.
     */
    public static void hideFragment(FragmentManager fragmentManager, Fragment fragment) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.hide(fragment);
        transaction.commit();
    }

}
