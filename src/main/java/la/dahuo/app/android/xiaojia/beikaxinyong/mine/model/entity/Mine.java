/*
 * Holds a grid of modules as a list of rows, each row itself a list of ModuleBean, plus a
 * UserBean; each nested class holds a single String. All references are null until set.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity;

import java.util.List;

/**
 * The mine tab's data: rows of modules and the user.
 */
public class Mine {

    /**
     * The outer list holds rows and each inner list holds the modules of one row; either level may
     * be null or empty.
     */
    private List<List<ModuleBean>> module;
    private UserBean user;

    public List<List<ModuleBean>> getModule() {
        return module;
    }

    public void setModule(List<List<ModuleBean>> module) {
        this.module = module;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public static class ModuleBean {
        private String desc;

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }

    public static class UserBean {
        private String avatar;

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
