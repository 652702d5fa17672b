package project.sirui.newsrapp.information.message;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the chat activities.
 */
public class MJCommBaseActivity extends AppCompatActivity {
}
