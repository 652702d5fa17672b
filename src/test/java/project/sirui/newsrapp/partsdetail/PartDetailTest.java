package project.sirui.newsrapp.partsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import project.sirui.newsrapp.R;
import project.sirui.newsrapp.home.MainActivity;
import project.sirui.newsrapp.searchparts.PartsListCheckActivity;
import project.sirui.newsrapp.testsupport.AppFlow;

/** Issue 8 job 7: part detail (PartsDetailActivity and its tabs). */
@RunWith(RobolectricTestRunner.class)
public class PartDetailTest {
    /** A part number tapped in the stock results opens its detail with the part's data. */
    @Test
    public void resultRowOpensThePartDetail() {
        MainActivity main = AppFlow.loginToHome();
        AppFlow.home(main).getView().findViewById(R.id.serch).performClick();
        android.app.Activity form = AppFlow.next();
        AppFlow.type(form, R.id.cjbianmaneirong, "BP-001");
        AppFlow.click(form, R.id.chaxun);
        PartsListCheckActivity list = AppFlow.awaitStarted(PartsListCheckActivity.class);
        ListView rows = list.findViewById(R.id.list_view);
        rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_part_no).performClick();
        PartsDetailActivity detail = AppFlow.awaitStarted(PartsDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        AppFlow.await("the part's data", () -> "BP-001".equals(((TextView) screen.findViewById(R.id.bianma)).getText().toString()));
        assertEquals("101", AppFlow.lastReceived("GetSalePartInfo").param("PartInno"));
        assertTrue(AppFlow.texts(screen).contains("刹车片"));
    }
}
