/*
 * Shared constants for the chat screens: adapter view types, talker codes, send statuses, activity
 * request codes, intent keys, message content types and preference keys.
 */
package project.sirui.newsrapp.information.message;

public class YJLChatConfig {


    /**
     * View type codes 1 to 4 are distinct from 0, the value getItemViewType falls back to when no
     * mapping applies.
     */
    public static final int MSG_OUT_TXT = 2;
    public static final int MSG_OUT_IMG = 4;

    public static final int MSG_IN_IMG = 3;
    public static final int MSG_IN_TXT = 1;

    /**
     * 我发的
     */
    public static final int ME = 2;
    /**
     * 别人发给我的
     */
    public static final int TO = 1;

    /**
     * Values returned by getLocalMsgStatus that decide whether an outgoing bubble shows its
     * spinner or its failure icon.
     */
    public static final int SENDING = 1;
    public static final int SEND_SUCCESS = 2;
    public static final int SEND_FAILED = 3;

    /**
     * These codes are passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int REQUEST_CODE_PICTURE = 4000;
    public static final int REQUEST_CODE_CAMERA = 40001;

    public static final int REQUEST_CODE_READ = 40002;

    /**
     * This key and INTENT_CHAT_CONTACT hold the same string, so both name the same extra.
     */
    public static final String INTENT__PERSON_MESSAGE = "chat_contact";

    public static final String INTENT_CHAT_MESSAGE = "chat_message";
    public static final String INTENT_CHAT_CONTACT = "chat_contact";

    /**
     * Only TYPE_TXT and TYPE_IMG get their own bubble layout in the adapter.
     */
    public static final int TYPE_TXT = 0X0001;  //文字
    public static final int TYPE_IMG = 0X0002;  //图片
    public static final int TYPE_VOICE = 0X0003; //语音

    public static final String SP_CONTACTS_DELETE = "contacts_delete";//表示被删除的联系人

    public static final String SP_SOFT_INPUT_HEIGHT="soft_input_height"; //表示软键盘被弹出的高度

}
