/*
 * Static helpers for the Alibaba Cloud OSS Android SDK: one wraps an STS access key id, secret and
 * security token in a credential provider, the other builds a client configuration with fixed
 * timeouts, concurrency and retry limits.
 */
package app.voice.audio.core.net.oss.client;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;

public class BasePresenter {
    /**
     * 创建凭证对象
     */
    public static OSSCredentialProvider createCredentialProvider(String accessKeyId, String accessKeySecret, String securityToken) {
        //STS鉴权
        return new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
    }

    public static ClientConfiguration createClientConfiguration() {
        ClientConfiguration conf = new ClientConfiguration();
        // 60 * 1000 is in milliseconds, so both timeouts are 60 seconds.
        conf.setConnectionTimeout(60 * 1000); // 连接超时
        conf.setSocketTimeout(60 * 1000); // socket超时
        conf.setMaxConcurrentRequest(20); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        return conf;
    }

}
