/*
 * Shows one contact's details from intent extras and offers copy and open-chat actions. The
 * "message" extra picks the contact type: "internal" reads an NBYJLModelChatContacts and chats
 * through InternalChatYJLChatActivity, "outchat" reads a YJLModelChatContacts and chats through
 * YJLChatActivity. Both use the same "chat_contact" key. Views are bound before the extras are
 * read, and onViewClicked handles the clicks routed to it by the binding class.
 */
package project.sirui.newsrapp.internalchat;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.base.BaseActivity;
import project.sirui.newsrapp.information.im.model.YJLModelChatContacts;
import project.sirui.newsrapp.information.message.YJLChatActivity;
import project.sirui.newsrapp.internalchat.bean.NBYJLModelChatContacts;

public class PersonMessage extends BaseActivity {

    @BindView(R.id.cjback)
    TextView cjback;
    @BindView(R.id.cjname)
    TextView cjname;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.callPhone)
    LinearLayout callPhone;
    @BindView(R.id.copy)
    TextView copy;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.weixin)
    TextView weixin;
    @BindView(R.id.sendMessage)
    TextView sendMessage;
    @BindView(R.id.cgrl_main)
    RelativeLayout cgrlMain;
    /**
     * Any value other than the two handled ones leaves the fields blank and makes sendMessage do
     * nothing.
     */
    private String message;
    /**
     * Only the contact matching the mode is set; the other stays null.
     */
    private NBYJLModelChatContacts NBuser;
    private YJLModelChatContacts user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_message_layout);
        // Must come before the setText calls below, since the view fields are null until binding.
        ButterKnife.bind(this);
        message = getIntent().getStringExtra("message");
        if("internal".equals(message)){
            // Reads from the same key as the outchat branch; the mode string decides which type is
            // expected.
            NBuser = getIntent().getParcelableExtra("chat_contact");
            name.setText(NBuser.getNickname());
            company.setText(NBuser.getCompanyName());
            phone.setText(NBuser.getTel());
            weixin.setText(NBuser.getAvatar());
        }else if("outchat".equals(message)){
            user = getIntent().getParcelableExtra("chat_contact");
            name.setText(user.getNickname());
            company.setText(user.getCompanyName());
            phone.setText(user.getTel());
            weixin.setText(user.getAvatar());
        }
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @OnClick({R.id.cjback, R.id.callPhone, R.id.copy, R.id.sendMessage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cjback:
                finish();
                break;
            case R.id.copy:
                // Copies the text currently shown in weixin rather than a stored field.
                setClipboard(weixin.getText().toString());
                break;
            case R.id.sendMessage:
                if("internal".equals(message)){
                    if(NBuser != null ){
                        Intent intent = new Intent(PersonMessage.this, InternalChatYJLChatActivity.class);
                        intent.putExtra("chat_contact",NBuser);
                        startActivity(intent);
                        // Closes this screen after opening the chat, so going back skips the
                        // profile.
                        finish();
                    }
                }else if("outchat".equals(message)){
                    if(user != null){
                        Intent intent = new Intent(PersonMessage.this, YJLChatActivity.class);
                        intent.putExtra("chat_contact",user);
                        startActivity(intent);
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * 复制后，设置剪贴板（ClipboardManager）内容
     */
    public void setClipboard(String s) {
        // Puts a plain-text clip labeled "Label", replacing whatever the clipboard held.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", s);
        cmb.setPrimaryClip(clipData);
    }
}
