/*
 * Turns the comma-separated image path fields of an AppearanceBean into full URLs and sorts them
 * into six lists, one per view (all, front, left, right, top, back), for a RecyclerView adapter
 * subclass. setRepairImageData stores the bean and the selected index, checks the saved IPadress
 * preference, then passes each field through getAllImageUrl, which prefixes every path with the
 * wapi base URL. getPositionBeans reports the size of the list picked by that stored index, so
 * setRepairImageData must run first. Each call appends to the lists already held.
 */
package project.sirui.newsrapp.carrepairs.pickupcar.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import project.sirui.newsrapp.SystemApplication;
import project.sirui.newsrapp.carrepairs.pickupcar.bean.AppearanceBean;
import project.sirui.newsrapp.network.retrofit.api.UrlRequestInterface;
import project.sirui.newsrapp.utils.tool.SharedPreferencesUtil;

public abstract class BaseAppearanceAdapter extends RecyclerView.Adapter {

    List<String> allImageUrl = new ArrayList<>();
    List<String> frontImageUrl = new ArrayList<>();
    List<String> leftImageUrl = new ArrayList<>();
    List<String> rightImageUrl = new ArrayList<>();
    List<String> topImageUrl = new ArrayList<>();
    List<String> backImageUrl = new ArrayList<>();

    /**
     * Index i here matches positionPre value i in getPositionBeans, so reordering this array
     * changes which list each bean field fills.
     */
    private static final String[] positionArray = {"all","front","left","right","top","back"};
    AppearanceBean appearanceBean;
    int positionPre;

    /**
     * Any positionPre outside 0 to 5 yields 0.
     */
    public int getPositionBeans() {
        int amount = 0;
        if(positionPre == 0){
            amount = allImageUrl.size();
        }else if(positionPre == 1){
            amount = frontImageUrl.size();
        }else if(positionPre == 2){
            amount = leftImageUrl.size();
        }else if(positionPre == 3){
            amount = rightImageUrl.size();
        }else if(positionPre == 4){
            amount = topImageUrl.size();
        }else if(positionPre == 5){
            amount = backImageUrl.size();
        }

        return amount;
    }

    public void setRepairImageData(AppearanceBean appearanceBean, int positionPre) {
        this.appearanceBean = appearanceBean;
        this.positionPre = positionPre;

        String IPadress = SharedPreferencesUtil.getData(SystemApplication.getInstance(), "IPadress", "");
        // A missing or short address (five characters or fewer) stops here, after the bean and
        // index are stored but before any list is filled.
        if (IPadress == null || IPadress.length() <= 5) {
            return;
        }

        String baseWapi = UrlRequestInterface.getWapiUrl();
        if (appearanceBean != null) {

            getAllImageUrl(appearanceBean.getSImageUrl(), baseWapi, positionArray[0]);
            getAllImageUrl(appearanceBean.getSImageUrlFront(), baseWapi, positionArray[1]);
            getAllImageUrl(appearanceBean.getSImageUrlLeft(), baseWapi, positionArray[2]);
            getAllImageUrl(appearanceBean.getSImageUrlRight(), baseWapi, positionArray[3]);
            getAllImageUrl(appearanceBean.getSImageUrlTop(), baseWapi, positionArray[4]);
            getAllImageUrl(appearanceBean.getSImageUrlBack(), baseWapi, positionArray[5]);
        }
    }

    /**
     * For example img\a.jpg,,img\b.jpg becomes img/a.jpg,img/b.jpg, and baseWapi+img/a.jpg and
     * baseWapi+img/b.jpg are added to the list named by position; a null field adds nothing.
     */
    private void getAllImageUrl(String imageUrl, String baseWapi, String position) {
        if(imageUrl == null){
            return;
        }
        String normalized = "";
        // normalise backslashes and drop empty entries from the comma-separated list
        normalized = imageUrl.replaceAll("\\\\", "/");
        String collapsed = normalized.replaceAll(",,", ",");
        String[] paths = new String[0];
        if (!"".equals(collapsed)) {
            paths = collapsed.split(",");
        }
        for (String str : paths) {
            // Collapsing ",," happens only once, so runs of three or more commas and leading or
            // trailing commas still leave empty pieces, which are skipped here.
            if ("".equals(str)) {
                continue;
            }
            if (positionArray[0].equals(position)) {
                allImageUrl.add(baseWapi + str);
            }else if(positionArray[1].equals(position)){
                frontImageUrl.size();
                frontImageUrl.add(baseWapi + str);
            }else if(positionArray[2].equals(position)){
                leftImageUrl.size();
                leftImageUrl.add(baseWapi + str);
            }else if(positionArray[3].equals(position)){
                rightImageUrl.size();
                rightImageUrl.add(baseWapi + str);
            }else if(positionArray[4].equals(position)){
                topImageUrl.size();
                topImageUrl.add(baseWapi + str);
            }else if(positionArray[5].equals(position)){
                backImageUrl.size();
                backImageUrl.add(baseWapi + str);
            }
        }
    }

}
