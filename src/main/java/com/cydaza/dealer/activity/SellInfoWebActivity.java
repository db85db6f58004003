/*
 * Shows one vehicle listing in a WebView and lets the user share it through the Frontia social
 * share sheet or view it as a QR code. onCreate reads the listing fields from the launching
 * Intent, builds infoUrl from the id and loads it. That same infoUrl later becomes the share link
 * and the QR content, so the page, the share and the code always point at the same address. The
 * WebViewClient ties each page load to the inherited progress dialog, and onClick routes the back,
 * QR and share buttons.
 */
package com.cydaza.dealer.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydaza.dealer.BasicActivity;
import com.cydaza.dealer.Const;
import com.cydaza.dealer.R;
import com.baidu.frontia.Frontia;
import com.baidu.frontia.api.FrontiaAuthorization;
import com.baidu.frontia.api.FrontiaSocialShare;
import com.baidu.frontia.api.FrontiaSocialShareContent;
import com.baidu.frontia.api.FrontiaSocialShareListener;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.hh.util.Tools;

public class SellInfoWebActivity extends BasicActivity implements View.OnClickListener{
 private WebView webView;
 private String infoUrl;
 private String id ;
 private Button back_btn;
 private TextView sell_info_view_code;
 private TextView sell_info_view_share;
 private FrontiaSocialShare   socialShare;
 private FrontiaSocialShareContent   pageContent ; 
 private String desc;  //描述
 private String price; //价格
 private String imgUrl; //图片
 private String distance; //里程公里数
 @Override
 public void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  Intent intent=getIntent();
  id = intent.getStringExtra("Id");
  infoUrl = intent.getStringExtra("infoUrl");
  desc = intent.getStringExtra("desc");
  price = intent.getStringExtra("price");
  imgUrl = intent.getStringExtra("imgUrl");
  distance = intent.getStringExtra("distance");
  // The infoUrl extra read above is replaced here, so the loaded page, the shared link and the QR
  // code are all derived from the id alone.
  infoUrl = "http://m.dealer.example/buycar/" + id + ".html";
  setContentView(R.layout.sell_info_web);
  webView = (WebView) findViewById(R.id.detail_webview);
  back_btn = (Button) findViewById(R.id.sell_info_view_back);
  sell_info_view_code = (TextView) findViewById(R.id.sell_info_view_code);
  
  sell_info_view_share = (TextView) findViewById(R.id.sell_info_view_share);
  back_btn.setOnClickListener(this);
  sell_info_view_code.setOnClickListener(this);
  sell_info_view_share.setOnClickListener(this);
  WebSettings webSettings = webView.getSettings();
  webSettings.setDefaultTextEncodingName("utf-8");
  webSettings.setSavePassword(false);
  webSettings.setSaveFormData(false);
  webSettings.setJavaScriptEnabled(true); 
  webSettings.setSupportZoom(false);
  webSettings.setPluginsEnabled(true);
  webSettings.setUseWideViewPort(true);
  webSettings.setLoadWithOverviewMode(true);
  
  // Client ids and names are registered once per media type here, so each later call to
  // page_share_theme_style reuses the same configured share object.
  socialShare = Frontia.getSocialShare();
  socialShare.setContext(this);
  //新浪微博
  socialShare.setClientId(FrontiaAuthorization.MediaType.SINAWEIBO.toString(),
          "YOUR_SINAWEIBO_APP_KEY");
  socialShare.setClientName(FrontiaAuthorization.MediaType.SINAWEIBO.toString(), "车商助手");
  // QQ空间
  socialShare.setClientId(FrontiaAuthorization.MediaType.QZONE.toString(), "YOUR_QQ_APP_ID");
  socialShare.setClientName(FrontiaAuthorization.MediaType.QZONE.toString(), "车商助手");
  //QQ好友
  socialShare.setClientId(FrontiaAuthorization.MediaType.QQFRIEND.toString(),"YOUR_QQ_APP_ID");
  socialShare.setClientName(FrontiaAuthorization.MediaType.QQFRIEND.toString(), "车商助手");
  //微信好友
  socialShare.setClientId(FrontiaAuthorization.MediaType.WEIXIN.toString(),"YOUR_WEIXIN_APP_ID");
  socialShare.setClientName(FrontiaAuthorization.MediaType.WEIXIN.toString(), "车商助手");
  // 百度轻应用
  socialShare.setClientName(FrontiaAuthorization.MediaType.BAIDU.toString(), "车商助手");
  
  webView.setWebViewClient(new WebViewClient() {

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
    // Returning false lets the WebView load http and https links itself. Any other scheme, for
    // example tel: or mailto:, is handed to the system, and returning true keeps the WebView from
    // trying to load it.
    boolean ret = false;
    if (!(url.startsWith("http:") || url.startsWith("https:"))) {
     // 非http链接交给系统处理
     Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url));
     intent.addCategory(Intent.CATEGORY_BROWSABLE);
     // With no component set, the system resolves the handler from the URI alone. If no app can
     // open it, the exception is only logged and the link is still treated as handled.
     intent.setComponent(null);
     try {
      startActivity(intent);
     } catch (ActivityNotFoundException e) {
      e.printStackTrace();
     }
     ret = true;
    }

    return ret;
   }

   @Override
   public void onPageFinished(WebView view, String url) {
    super.onPageFinished(view, url);
    closeProgressDialog();

   }

   @Override
   public void onPageStarted(WebView view, String url, Bitmap favicon) {
    super.onPageStarted(view, url, favicon);
    // Paired with closeProgressDialog in onPageFinished, so the loading dialog covers each page
    // load.
    showProgressDialog();

   }

  });
  webView.loadUrl(infoUrl);
 }

 @Override
 public void onClick(View v) {
  if (v == back_btn) {
   finish();
  } else if (v == sell_info_view_code) {
   showCodeDialog();
   onAutoEvent(Const.Event_info_qrcode);//统计信息页二维码
  } else if (v == sell_info_view_share) {
   onAutoEvent(Const.Event_info_share);//统计信息页分享
   // Sharing needs an id because infoUrl is built from it. Without one, a toast is shown instead
   // of the share sheet.
   if(!TextUtils.isEmpty(id)){
   // Example: desc "X", price "12.5" and distance "3" give "X 价格:12.5万 里程:3万公里". Price and mileage
   // are shown in units of ten thousand.
   String shareinfo = desc + " 价格:" + price + "万 里程:" + distance + "万公里";
   Tools.debug("分享地址："+infoUrl);
   pageContent = new FrontiaSocialShareContent();  
   pageContent.setTitle(desc);  
   pageContent.setContent(shareinfo); 
   pageContent.setLinkUrl(infoUrl);
   // The image is attached only when a URL was passed; otherwise the share carries title, text and
   // link only.
   if(!TextUtils.isEmpty(imgUrl)){
    pageContent.setImageUri(Uri.parse(imgUrl));
   }
   page_share_theme_style();
   }else{
    notice("无数据可分享!");
   }
  } 
 }
 
 public void page_share_theme_style() {
  // The sheet is anchored to the window's decor view. Success and failure each raise a toast, and
  // cancel does nothing.
  if (socialShare != null) {
      socialShare.show(getWindow().getDecorView(), pageContent,
              FrontiaSocialShare.FrontiaTheme.DARK, new FrontiaSocialShareListener() {
                  @Override
                  public void onSuccess() {
                      notice("分享成功");
                  }

                  @Override
                  public void onFailure(int errCode, String errMsg) {
                      notice("分享失败");
                  }

                  @Override
                  public void onCancel() {
                  }
              });
  }
}


 /**
  * If encoding fails the bitmap is null, the ImageView keeps whatever its layout gives it, and the
  * dialog is still shown.
  */
 private void showCodeDialog() {
  View layout = LayoutInflater.from(this).inflate(R.layout.image_item, null);
  ImageView imageview = (ImageView) layout.findViewById(R.id.faceicon_iv);
  // 设置图片
  Bitmap bitmap = Create2DCode(infoUrl);
  if (bitmap != null) {
   imageview.setImageBitmap(bitmap);
  }
  new AlertDialog.Builder(this).setTitle("二维码").setView(layout)
    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
     @Override
     public void onClick(DialogInterface dialog, int which) {
      
     }
    }
   ).create().show();
 }

 
 /**
  * 生成QRCode 二维码
  * @param content
  * 二维码内容
  * @return
  * 二维码图片，生成失败时为null
  */
 public  Bitmap Create2DCode(String content) {
   try {
    BitMatrix bitMatrix = new MultiFormatWriter().encode(content,
      BarcodeFormat.QR_CODE, 400, 400);
    int width = bitMatrix.getWidth();
    int height = bitMatrix.getHeight();
    // A new int array is all zeros, which in ARGB_8888 is fully transparent. Only dark modules are
    // painted opaque black, so light modules stay transparent rather than white. Example: the
    // module at x=3, y=2 in a 400-wide matrix lands at index 2*400+3 = 803.
    int[] pixels = new int[width * height];
    for (int y = 0; y < height; y++) {
     for (int x = 0; x < width; x++) {
      if (bitMatrix.get(x, y))
       pixels[y * width + x] = 0xff000000;
     }

    }
    Bitmap bitmap = Bitmap.createBitmap(width, height,
      Bitmap.Config.ARGB_8888);
    // The stride equals width because rows are packed back to back in the array.
    bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    return bitmap;
   } catch (WriterException e) {
    e.printStackTrace();
   }
   // Reached only after a WriterException; showCodeDialog checks for this null.
   return null;
   }  
}
