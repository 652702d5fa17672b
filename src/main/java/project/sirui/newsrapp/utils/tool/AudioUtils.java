/*
 * Plays a short prompt sound for a fixed set of message texts by handing a matching
 * SoundPoolUtils.SoundType to the SoundPoolUtils singleton. AudioUtils is itself a lazily created
 * singleton, so callers go through getInstance and then call speakText.
 */
package project.sirui.newsrapp.utils.tool;

public class AudioUtils {

    private static AudioUtils audioUtils;

    /**
     * Creates the single instance on first call. The second null check inside the class lock stops
     * two threads that both passed the first check from each creating an instance.
     */
    public static AudioUtils getInstance() {
        if (audioUtils == null) {
            synchronized (AudioUtils.class) {
                if (audioUtils == null) {
                    audioUtils = new AudioUtils();
                }
            }
        }
        return audioUtils;
    }

    /**
     * 语音提示
     *
     * @param text 播读的文字
     */
    public void speakText(String text) {
        // Only an exact match with one of these texts plays a sound; any other text falls through
        // silently. A null text throws NullPointerException, because a switch on a String calls
        // hashCode on it.
        switch (text) {
            case "正确":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.YES);
                break;
            case "完成":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.COMPLETE);
                break;
            case "错误":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.ERROR);
                break;
            case "没有查到数据":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.NO_DATA);
                break;
            case "已入数量不能大于应入数":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.CANNOT_MORE_THAN);
                break;
            case "有货位未盘点完，请确认":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.UN_WARE);
                break;
            case "已拣数量不能大于应拣数":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.CANNOT_MORE_THAN_PICK);
                break;
            case "数量不能为0，请输入":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.NO_ZERO);
                break;
            case "只能输入正数":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.POSITIVE_NUMBER);
                break;
            case "只能输入负数":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.NEGATIVE_NUMBER);
                break;
            case "数量不能为空，请输入":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.NUMBER_NOT_EMPTY);
                break;
            case "条码不能为空，请输入":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.BARCODE_NOT_EMPTY);
                break;
            case "货位不能为空，请输入":
                SoundPoolUtils.getInstance().playVideo(SoundPoolUtils.SoundType.WARE_NOT_EMPTY);
                break;
        }
    }
}
