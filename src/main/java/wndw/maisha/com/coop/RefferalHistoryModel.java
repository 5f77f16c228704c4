package wndw.maisha.com.coop;

/**
 * One referral row as the referral history screen lists it.
 */
public class RefferalHistoryModel extends ReferralHistoryModel {

    public RefferalHistoryModel(String name, String datetime, String timestamp, String amount) {
        this.name = name;
        setDatetime(datetime);
        setTimestamp(timestamp);
        setAmount(amount);
    }
}
