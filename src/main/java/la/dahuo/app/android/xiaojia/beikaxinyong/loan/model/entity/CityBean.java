package la.dahuo.app.android.xiaojia.beikaxinyong.loan.model.entity;

import com.mcxtzhang.indexlib.IndexBar.bean.BaseIndexPinyinBean;

/**
 * A row of the city list, indexed by the pinyin of its city name.
 */
public class CityBean extends BaseIndexPinyinBean {
    private String city;

    public CityBean() {
    }

    public CityBean(String city) {
        this.city = city;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    @Override
    public String getTarget() {
        return city;
    }
}
