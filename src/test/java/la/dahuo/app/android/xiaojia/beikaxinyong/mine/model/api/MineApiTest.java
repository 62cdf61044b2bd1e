package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.StandInHost;
import la.dahuo.app.android.xiaojia.beikaxinyong.StandInLogin;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageCategory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.Mine;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.ResponseLoginEntity;

@RunWith(RobolectricTestRunner.class)
public class MineApiTest {

    @Test
    public void loginMineAndPush() throws Exception {
        ResponseLoginEntity user = StandInLogin.logIn("13800000002");

        Mine mine = MineApi.getMine().blockingFirst();
        assertEquals("0张", mine.getModule().get(0).get(1).getDesc());
        assertEquals("138****0002", mine.getModule().get(2).get(0).getDesc());

        String reply = MineApi.setPushConfig(1, "user_id", user.getUser_id(), "device-token").blockingFirst();
        assertEquals(user.getUser_id(),
                JSON.parseObject(reply).getJSONObject("body").getJSONObject("data").getString("alias"));
    }

    @Test
    public void cardCheckedBoundAndRemoved() throws Exception {
        StandInLogin.logIn("13800000003");
        String bank = MineApi.getCreditBankList().blockingFirst().get(0);
        String number = "6225880000000001";
        MineApi.checkCard("张三", bank, "CC", "11010119900101123X", number, "13900000003").blockingFirst();
        String code = StandInHost.server().lastCode("13900000003");

        BankCard card = MineApi.bindCard("张三", bank, "CC", "11010119900101123X", number, "13900000003", code)
                .blockingFirst();
        assertEquals("CC", card.getBank_card_type());
        assertEquals(number, MineApi.getBankCards().blockingFirst().get(0).getBank_card());
        assertEquals("1张", MineApi.getMine().blockingFirst().getModule().get(0).get(1).getDesc());

        MineApi.removeCard(number).blockingFirst();
        assertTrue(MineApi.getBankCards().blockingFirst().isEmpty());
    }

    @Test
    public void messagesPageAndUnreadFalls() throws Exception {
        StandInLogin.logIn("13800000004");
        assertEquals("9", MineApi.getMessageUnreadCount().blockingFirst().getUnread_number());

        List<MessageCategory> categories = MineApi.getMessageCategories().blockingFirst();
        assertEquals(3, categories.size());
        String announcements = categories.get(0).getValue();
        assertEquals(5, MineApi.getMessageList(announcements, 1).blockingFirst().getMessage_list().size());
        assertEquals(1, MineApi.getMessageList(announcements, 2).blockingFirst().getMessage_list().size());
        assertEquals("3", MineApi.getMessageUnreadCount().blockingFirst().getUnread_number());
    }
}
