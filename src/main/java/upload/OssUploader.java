/*
 * Wraps an Alibaba Cloud OSS client that uploads single local files to one bucket. The constructor
 * settles stsUrl and bucket, builds a credentials provider from stsUrl, and creates the client
 * with fixed timeouts and limits. uploadFile then sends an asynchronous put and turns the SDK's
 * progress, success and failure callbacks into the simpler UploadCallback, adding a URL on
 * success.
 */
package upload;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.callback.OSSRetryCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import app.config.ConfigStore;
import app.util.Logger;

public class OssUploader {

    /**
     * Default only; the constructor swaps in stsUrl_ when it is non-empty, and TextUtils.isEmpty
     * treats null as empty.
     */
    public String stsUrl = "https://sts-dev.example/app/sts"; //上传身份密钥验证地址
    public String bucket = "demo-bucket"; //bucket名，用户自己的bucket
    public final OSS oss;
    public OssUploader(Context context, String stsUrl_, String bucket_) {
        if (!TextUtils.isEmpty(stsUrl_)) {
            stsUrl = stsUrl_;
        }
        if (!TextUtils.isEmpty(bucket_)) {
            bucket = bucket_;
        }
        // Built after the overrides above so the provider fetches credentials from the final
        // stsUrl; bucket is only read later, per request.
        OSSAuthCredentialsProvider credentialProvider = new OSSAuthCredentialsProvider(stsUrl);
        ClientConfiguration conf = new ClientConfiguration();
        // Timeouts are in milliseconds: 30 * 1000 gives 30 s for connecting and for the socket.
        conf.setConnectionTimeout(30 * 1000);
        conf.setSocketTimeout(30 * 1000);
        // At most 10 requests run at once, and a failing request is retried up to 3 times.
        conf.setMaxConcurrentRequest(10);
        conf.setMaxErrorRetry(3);
        oss = new OSSClient(context, new ConfigStore().getOssEndpoint(context), credentialProvider, conf);
    }

    public final String presignObjectUrl(String object) {
        String url = oss.presignPublicObjectURL(bucket, object);
        return url;
    }

    public void uploadFile(final String object, String filePath, final UploadCallback callback_) {
        Logger.logDefault("upload_file  object:" + object);
        Logger.logDefault("upload_file  filePath:" + filePath);
        String localFilePath = filePath;
        PutObjectRequest put = new PutObjectRequest(bucket, object, localFilePath);
        put.setRetryCallback(new OSSRetryCallback() {
            @Override
            public void onRetryCallback() {
                Logger.logDefault("oss-onRetryCallback");
            }
        });
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if(callback_!=null)callback_.onProgress(currentSize,totalSize);
            }
        });

        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // Hands back the object key plus the URL from presignObjectUrl; callback_ may be
                // null, in which case every event is dropped.
                if(callback_!=null)callback_.onSuccess(object,presignObjectUrl(object));
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Both exceptions are discarded, so callers only learn that the put failed.
                if(callback_!=null)callback_.onFailure();
            }
        });
    }

    public interface UploadCallback {
        void onSuccess(String key,String url);
        void onProgress(long uploadSize,long totalSize);
        void onFailure();
    }
}
