/*
 * Collects the server endpoints the app calls as string constants. Most are paths relative to
 * BASE_APP_URL, written with no leading slash and grouped by their first segment: buyers,
 * vblappeal and vblappealre, usersinfo and user, vblgoods and vblgoodscollec. A few are complete
 * URLs on their own hosts and are used as they stand or with a query appended. DownLoadService
 * uses DOWNLOAD_FILE_URL that way.
 */
package utils;

/**
 * api urls
 */
public class ApiUrls {
    /**
     * A complete URL on a host and port of its own, separate from BASE_APP_URL, so it must not be
     * joined to the base.
     */
    public static final String UPLOAD_FILE_URL = "http://203.0.113.10:8189/upload/file/upload.do";
    /**
     * Relative path: BASE_APP_URL ends in a slash, so plain concatenation gives a full address
     * with exactly one slash between base and path.
     */
    public static final String INSERT_ORDER_NO_URL = "buyers/insertOrderNo.do";
    public static final String UPDATE_ORDER_NO_URL = "buyers/updateOrderNo.do";
    public static final String GIVE_UP_ORDER_URL = "buyers/giveUpOrder.do";
    public static final String MESSAGE_LIST_URL = "message/getlist.do";
    public static final String RECEIVE_APPEAL_URL = "vblappeal/receiveappeal.do";
    public static final String SEND_APPEAL_URL = "vblappeal/sendappeal.do";
    public static final String USER_SCORE_LIST_URL = "vblusersscore/list.do";
    public static final String USER_EXPERIENCE_LIST_URL = "vblusersexperience/list.do";
    public static final String USER_BROKERAGE_URL = "vbluserbrokerage/userbrokerage.do";
    public static final String SELECT_USER_BROKERAGE_URL = "vbluserbrokerage/selectuserbrokerage.do";
    public static final String ACTIVITY_LIST_URL = "vblgoods/getActivityList.do";
    public static final String ACTIVITY_DETAILS_URL = "vblgoods/getActivityDetails.do";
    public static final String ADD_ACTIVITY_TIME_URL = "vblgoods/addActivityTime.do";
    public static final String DELETE_ACTIVITY_URL = "vblgoods/delActivity.do";
    public static final String APPEAL_DETAIL_URL = "vblappeal/appealdetail.do";
    public static final String GOODS_BUY_URL = "vblgoods/goodsBuy.do";
    public static final String RESPONSE_APPEAL_URL = "vblappealre/responseappeal.do";
    public static final String CONTINUE_APPEAL_URL = "vblappeal/continueappeal.do";
    public static final String CANCEL_APPEAL_URL = "vblappeal/cancleappeal.do";
    public static final String GOODS_ADVERT_GRID_URL = "vblgoodsadvert/grid.do";
    public static final String ADD_APPEAL_URL = "vblappeal/addappeal.do";
    /**
     * Complete URL that already contains the base prefix, so it is used without joining.
     */
    public static final String CONFIG_URL = "http://app.example/app/vblconfig/select.do";
    public static final String MY_QR_CODE_URL = "vblapp/myQRCode.do";
    /**
     * Ends with a slash, so an image file name can be appended directly to form the address of a
     * QR code picture.
     */
    public static final String QR_CODE_IMAGE_BASE_URL = "http://img.example/QRCode/";
    public static final String ACTIVATION_EMAIL_URL = "usersinfo/activationemail.do";
    /**
     * Prefix for every relative constant in this class; it ends with a slash and they start
     * without one, so changing it here moves all of them together.
     */
    public static final String BASE_APP_URL = "http://app.example/app/";
    public static final String SELECT_JOIN_URL = "buyers/selectJoin.do";
    public static final String NEW_APP_URL = "vblapp/getNewApp.do";
    /**
     * DownLoadService appends a filepath and a SYS_KEY query parameter to this to fetch the update
     * package.
     */
    public static final String DOWNLOAD_FILE_URL = "http://app.example/file/download.do";
    /**
     * Already ends with the question mark, so callers append only name=value pairs.
     */
    public static final String ORDER_NUM_UPLOAD_URL = "http://app.example/file/orderNumUpload.do?";
    public static final String USER_SECURITY_URL = "usersinfo/usersecurity.do";
    public static final String CLASS_LIST_URL = "vblclass/list.do";
    public static final String GOODS_PAGE_URL = "vblgoods/page.do";
    public static final String GOODS_INFO_URL = "vblgoods/info.do";
    public static final String GOODS_COLLECT_INSERT_URL = "vblgoodscollec/insert.do";
    public static final String GOODS_COLLECT_PAGE_URL = "vblgoodscollec/page.do";
    public static final String GOODS_COLLECT_DELETE_URL = "vblgoodscollec/delete.do";
    public static final String GOODS_COLLECT_INFO_URL = "vblgoodscollec/info.do";
    /**
     * The usersinfo paths pair each account action with an SMS variant or an email variant.
     * Requesting a code and using it are separate endpoints.
     */
    public static final String QQ_REGISTER_SMS_URL = "usersinfo/appqqregisterbysmscode.do";
    public static final String QQ_BINDING_URL = "usersinfo/appqqbinding.do";
    public static final String SMS_REGISTER_URL = "usersinfo/smsregister.do";
    public static final String EMAIL_REGISTER_URL = "usersinfo/emailregister.do";
    public static final String UPDATE_PASSWORD_SMS_URL = "usersinfo/updateloginpasswordbysmscode.do";
    public static final String UPDATE_PASSWORD_EMAIL_URL = "usersinfo/updateloginpasswordbyemailcode.do";
    public static final String REGISTER_CODE_EMAIL_URL = "usersinfo/getregistercodebyemail.do";
    public static final String UPDATE_PASSWORD_CODE_EMAIL_URL = "usersinfo/getupdatepasswordcodebyemail.do";
    public static final String REGISTER_CODE_SMS_URL = "usersinfo/getregistercodebysms.do";
    public static final String UPDATE_PASSWORD_CODE_SMS_URL = "usersinfo/getupdateloginpasswordsmscode.do";
    public static final String APP_LOGIN_URL = "usersinfo/applogin.do";
    public static final String QQ_LOGIN_URL = "usersinfo/appqqlogin.do";
    public static final String GET_USER_INFO_URL = "user/getUserinfo.do";
    public static final String UPDATE_SIGN_IN_URL = "user/updateSignIn.do";
    public static final String LIST_ORDER_URL = "buyers/listOrder.do";
    public static final String VIEW_SHOW_ORDER_URL = "buyers/viewShowOrder.do";
    public static final String UNSHARE_ORDER_URL = "buyers/unShareOrder.do";
    public static final String SHARE_ORDER_URL = "buyers/shareOrder.do";

}
