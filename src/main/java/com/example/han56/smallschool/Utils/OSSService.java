/*
 * Uploads one local file to object storage with the Alibaba Cloud OSS SDK. The constructor only
 * stores the context, object key and path. Up builds a new client from CommonData's endpoint and
 * key pair on each call, so nothing is cached between uploads, and then starts an asynchronous
 * put. A caller cannot tell when the upload ends or whether it worked.
 */
package com.example.han56.smallschool.Utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.example.han56.smallschool.Set.CommonData;

/**
 * 把本地图片上传到 OSS：桶 CommonData.OSS_BUCKET，地址 CommonData.OSS_ENDPOINT，对象名 objectKey。
 * Up() 立即返回，上传在 SDK 的线程里进行，结果只写日志。
 */
public class OSSService {
    private Context context;
    private String objectKey;
    private String localPath;

    /**
     * Nothing is checked here: a missing file or a bad key comes out as an onFailure log once Up
     * runs.
     */
    public OSSService(Context context, String objectKey, String localPath) {
        this.context = context;
        this.objectKey = objectKey;
        this.localPath = localPath;
    }

    public void Up() {
        ClientConfiguration conf = new ClientConfiguration();
        // The bucket goes in the path (http://endpoint/bucket/key), so any endpoint works.
        conf.setPathStyleAccessEnable(true);
        // HTTPDNS is off, so the endpoint host is resolved by the system's own DNS lookup.
        conf.setHttpDnsEnable(false);
        OSSCredentialProvider credentialProvider = new OSSPlainTextAKSKCredentialProvider(CommonData.OSS_ACCESS_KEY_ID, CommonData.OSS_ACCESS_KEY_SECRET);
        // The client gets the application context, so it keeps no reference to an Activity passed
        // in as context.
        OSS oss = new OSSClient(context.getApplicationContext(), CommonData.OSS_ENDPOINT, credentialProvider, conf);
        PutObjectRequest put = new PutObjectRequest(CommonData.OSS_BUCKET, objectKey, localPath);
        Log.i("OSSService", "开始上传：" + objectKey);
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The ETag is the identifier OSS returns for the stored object's content.
                Log.i("OSSService", "上传成功：" + request.getObjectKey() + " ETag " + result.getETag());
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Either exception can be null. A client exception stands for a local or network
                // error, a service exception for an error response from OSS, and each one present
                // is logged.
                if (clientException != null) {
                    Log.e("OSSService", "上传失败：" + request.getObjectKey(), clientException);
                }
                if (serviceException != null) {
                    Log.e("OSSService", "上传失败：" + request.getObjectKey() + " " + serviceException.getErrorCode() + " " + serviceException.getRawMessage());
                }
            }
        });
    }
}
