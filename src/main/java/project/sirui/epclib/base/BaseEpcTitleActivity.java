package project.sirui.epclib.base;

import project.sirui.commonlib.base.BaseTitleActivity;

/**
 * Base of the catalogue's screens: the library's title bar, toast and loading dialog.
 */
public class BaseEpcTitleActivity extends BaseTitleActivity {
}
