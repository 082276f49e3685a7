/*
 * Shows a rate-us dialog with texts localized from a fixed table, or skips it. Both public entry
 * points call showDialog and differ only in the quit flag. showDialog asks the shared rateItem
 * whether to show anything, picks texts by device locale and wires the close and OK buttons. Each
 * path ends in at most one listener callback: onDialogHide when skipped, or onDialogClose or
 * onDialogClick after a button is pressed.
 */
package com.pelnotra.modules.main;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mobshift.android.core.MobShiftClass;
import com.pelnotra.R;
import com.pelnotra.bean.DialogLanguage;

import java.util.HashMap;
import java.util.Map;

public class RateDialog {

    // Dialog texts keyed by lower-case language code, optionally followed by the country code
    private static Map languages = new HashMap() {{

        put("en",new DialogLanguage("Rate Us","If you like this APP, please give us 5 stars in the market, thank you for your support！","Later","OK"));
        put("zhcn",new DialogLanguage("给我们评分","如果您喜欢这个应用，请在市场上给我们评5颗星，感谢您对我们的支持！","下次吧","好的"));
        put("zh",new DialogLanguage("給我們評分","如果您喜歡這個應用，請在市場上給我們評5顆星，感謝您對我們的支持！","下次吧","好的"));
        put("ru",new DialogLanguage("оцените нас","если вам нравится это приложение, дайте нам 5 звезд на рынке пожалуйста, спасибо за вашу поддержку！","отмена","ок"));
        put("uk",new DialogLanguage("оцените нас","если вам нравится это приложение, дайте нам 5 звезд на рынке пожалуйста, спасибо за вашу поддержку！","отмена","ок"));
        put("tr",new DialogLanguage("Oyla","Bu uygulamayı beğendiyseniz, uygulama sayfasından 5 yıldız veriniz lütfen, desteğiniz için teşekkürler!","Hayır","Şimdi oyla"));
        put("fr",new DialogLanguage("Évaluer cette application","Évaluez cette application: aimez notre appli? Merci de nous soutenir avec vos vote (5 étoiles svp).","Non, merci","évaluer"));
        put("ja",new DialogLanguage("評価してください","このアプリがお好きな方々は、五つ星の評価をお付けて下さい。誠にありがとうございます。","評価しない","評価する"));
        put("es",new DialogLanguage("Evalúanos","Si te gusta esta aplicación, por favor dános 5 estrellas en el mercado, gracias por su aporte!","No, Gracias","Evaluar"));
        put("de",new DialogLanguage("Stimmen Sie für uns ab","Wenn Ihnen diese App gefällt, geben Sie uns 5 Sterne in unserem Markt. Danke für Ihre Unterstützung!","Später","Jetzt"));
        put("ko",new DialogLanguage("우리에게 별점","만약 이 응용을 좋아하면 우리에게 5성 평가주세요. 당신의 성원에 감사합니다！","다음에","그래"));
        put("th",new DialogLanguage("โปรดช่วยประเมินผลให้เราด้วย","ถ้าคุณชอบ แอพพลิเค นี้ โปรดให้ระดับ 5 ดาวในตลาดด้วย ขอบคุณที่ช่วยสนับสนุน","ในภายหลัง","ตกลง"));
        put("pt",new DialogLanguage("Dê-nos escores","Se você gostar deste aplicativo,  por favor, dê-nos cinco estrelas no mercado, obrigado por seu  colaboração","Na próxima vez","Ok"));
    }};

    /**
     * One RateItem is shared by every call. showDialog reads hasRate and hasClickRate from it, and
     * the OK button reports to it through clickRateButton.
     */
    private static MobShiftClass.RateItem rateItem = new MobShiftClass().new RateItem();

    /**
     * Unlike showQuitRate, this skips the hasClickRate check, so hasRate alone decides whether the
     * dialog shows.
     */
    public static void showClickRate(final Context context, RateDialogListener listener){
        showDialog(context,false, listener);
    }

    /**
     * Quit-time variant: it also stays hidden while rateItem.hasClickRate(context) is true.
     */
    public static void showQuitRate(final Context context, RateDialogListener listener){
        showDialog(context,true, listener);
    }

    private static void showDialog(final Context context, boolean isQuit, RateDialogListener listener){

        // Nothing is shown here, but a non-null listener still gets a callback so the caller is
        // not left waiting.
        if(!rateItem.hasRate()){
            if(listener != null) {
                listener.onDialogHide();
            }
            return;
        }

        if(isQuit && rateItem.hasClickRate(context)){
            if(listener != null)
                listener.onDialogHide();
            return;
        }

        final Dialog dialog = new Dialog(context);
        LayoutInflater inflater = LayoutInflater.from (context);
        View dialogView = inflater.inflate(R.layout.ratedialog, null);

        Button button = dialogView.findViewById(R.id.ratedialog_btn_ok);
        ImageView button_close = dialogView.findViewById(R.id.ratedialog_btn_close);

        // Lookup falls back from language+country to language, then to English. A zh_CN locale
        // gives "zhcn" and finds it. zh_TW gives "zhtw", misses, and falls back to "zh". it_IT
        // misses twice and ends at "en".
        String key = getLanguage(context).toLowerCase()+getCountry(context).toLowerCase();
        if(!languages.containsKey(key)){
            key = getLanguage(context).toLowerCase();
        }
        if(!languages.containsKey(key)){
            key ="en";
        }

        ((TextView) dialogView.findViewById(R.id.ratedialog_title)).setText(((DialogLanguage)languages.get(key)).title);
        ((TextView) dialogView.findViewById(R.id.ratedialog_desc)).setText(((DialogLanguage)languages.get(key)).desc);
        // Only the chosen entry's title, desc and rbtn texts are put on screen.
        button.setText(((DialogLanguage)languages.get(key)).rbtn);

        // Close dismisses without telling rateItem anything.
        button_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if(listener != null)
                    listener.onDialogClose();
            }
        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records the OK click on rateItem before dismissing. Later showQuitRate calls
                // consult rateItem.hasClickRate.
                rateItem.clickRateButton(context, "0");
                dialog.dismiss();
                if(listener != null)
                    listener.onDialogClick();
            }
        });

        // Must precede the setContentView call below, since window features can't be requested
        // once content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        // Neither Back nor an outside touch cancels, so only the two buttons close the dialog.
        dialog.setCancelable(false);

        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the search key while the dialog is up; every other key keeps its
                // default handling.
                if (keyCode == KeyEvent.KEYCODE_SEARCH){
                    return true;
                } else {
                    return false;
                }
            }
        });

        dialog.setContentView(dialogView);
        dialog.show();
    }

    /**
     * Gives values such as "zh" and "CN", which showDialog lower-cases and joins for the text
     * lookup.
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getCountry(Context context) {
        return context.getResources().getConfiguration().locale.getCountry();
    }

    /**
     * When a listener is given, at most one of these is called per request.
     */
    public interface RateDialogListener{

        public void onDialogClick();
        public void onDialogClose();
        public void onDialogHide();

    }

}
