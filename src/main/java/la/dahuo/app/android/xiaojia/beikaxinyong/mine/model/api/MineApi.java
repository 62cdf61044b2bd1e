/*
 * Wraps each server call of this package in one static method. The method builds a request body,
 * posts it as JSON to a URL from ApiUrls through ApiClient, and returns an Observable of the
 * parsed reply. postJsonAs parses a single object of the given class, and postJsonList parses a
 * list of that class. The methods hold no state of their own and share nothing between calls.
 */
package la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.api;

import io.reactivex.Observable;

import java.util.List;

import la.dahuo.app.android.xiaojia.beikaxinyong.util.ApiClient;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.BankCard;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageCategory;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageList;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.MessageUnreadCount;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.Mine;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.PushConfig;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.RequestLoginEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.RequestMessageListEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.RequestVerificationCodeEntity;
import la.dahuo.app.android.xiaojia.beikaxinyong.mine.model.entity.ResponseLoginEntity;

public class MineApi {

    public static Observable<String> getVerificationCode(RequestVerificationCodeEntity entity){

        return ApiClient.postJsonAs(ApiUrls.GET_CODE_URL, String.class, entity);
    }

    public static Observable<ResponseLoginEntity> login(RequestLoginEntity entity){

        return ApiClient.postJsonAs(ApiUrls.LOGIN_URL, ResponseLoginEntity.class, entity);

    }

    public static Observable<Mine> getMine(){

        // An empty Mine serves as the request body, and the reply is parsed into a Mine as well.
        return ApiClient.postJsonAs(ApiUrls.MY_URL, Mine.class, new Mine());

    }

    public static Observable<List<BankCard>> getBankCards(){

        // Posts an empty BankCard as the body and expects a list of cards back.
        return ApiClient.postJsonList(ApiUrls.CARD_LIST_URL, BankCard.class, new BankCard());
    }

    /**
     * Fills the same six BankCard fields as checkCard, plus code, and parses the reply as a
     * BankCard rather than a String.
     */
    public static Observable<BankCard> bindCard(String name, String bank_name, String card_type,
                                     String id_card, String bank_card, String card_phone,
                                     String code){
        BankCard bankCard = new BankCard();
        bankCard.setName(name);
        bankCard.setBank_name(bank_name);
        bankCard.setCard_type(card_type);
        bankCard.setId_card(id_card);
        bankCard.setBank_card(bank_card);
        bankCard.setCard_phone(card_phone);
        bankCard.setCode(code);
        return ApiClient.postJsonAs(ApiUrls.BIND_CARD_URL, BankCard.class, bankCard);

    }

    public static Observable<String> removeCard(String bank_card){
        // Only bank_card is set; every other field of the body is left unset.
        BankCard bankCard = new BankCard();
        bankCard.setBank_card(bank_card);
        return ApiClient.postJsonAs(ApiUrls.REMOVE_CARD_URL, String.class, bankCard);

    }

    public static Observable<String> checkCard(String name, String bank_name, String card_type,
                                      String id_card, String bank_card, String card_phone){
        BankCard bankCard = new BankCard();
        bankCard.setName(name);
        bankCard.setBank_name(bank_name);
        bankCard.setCard_type(card_type);
        bankCard.setId_card(id_card);
        bankCard.setBank_card(bank_card);
        bankCard.setCard_phone(card_phone);
        return ApiClient.postJsonAs(ApiUrls.CHECK_CARD_URL, String.class, bankCard);

    }

    public static Observable<List<String>> getCreditBankList(){

        // A bare Object, which has no fields, is posted as the body, and each list element is
        // parsed as a String.
        return ApiClient.postJsonList(ApiUrls.CREDIT_BANK_LIST_URL, String.class, new Object());
    }

    public static Observable<List<MessageCategory>> getMessageCategories(){

        return ApiClient.postJsonList(ApiUrls.MESSAGE_CATEGORY_URL, MessageCategory.class, new Object());
    }

    public static Observable<MessageList> getMessageList(String category_id, int page){
        RequestMessageListEntity entity = new RequestMessageListEntity();
        // Integer.parseInt throws NumberFormatException here, before any Observable is built, when
        // category_id is null or not a decimal integer; for example "3" is sent as 3.
        entity.setCategory_id(Integer.parseInt(category_id));
        entity.setPage(page);
        return ApiClient.postJsonAs(ApiUrls.MESSAGE_LIST_URL, MessageList.class, entity);

    }

    public static Observable<String> setPushConfig(int platform, String alias_type, String alias, String device_tokens){
        // platform goes out as an int, while the alias fields and device_tokens are strings passed
        // on as given without checks.
        PushConfig entity = new PushConfig();
        entity.setPlatform(platform);
        entity.setAlias_type(alias_type);
        entity.setAlias(alias);
        entity.setDevice_tokens(device_tokens);
        return ApiClient.postJsonAs(ApiUrls.SET_PUSH_CONFIG_URL, String.class, entity);

    }

    public static Observable<MessageUnreadCount> getMessageUnreadCount(){

        // The unread count comes back in a MessageUnreadCount, whose number is held as a String.
        return ApiClient.postJsonAs(ApiUrls.MESSAGE_UNREAD_COUNT_URL, MessageUnreadCount.class, new Object());
    }

}
