package co.briviren.shuttapro.utils;

import android.content.Context;

import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import co.briviren.shuttapro.R;

/**
 * The S3 client the video posts use. Endpoint, region and credentials come from the string
 * settings (aws_s3_endpoint, aws_s3_region, aws_access_key, aws_secret_key); path-style access,
 * so the bucket goes in the path and a local S3 server works. Built once and shared.
 */
public class AwsClients {

    private static AmazonS3Client s3Client;

    public static synchronized AmazonS3Client getS3Client(Context context) {
        if (s3Client == null) {
            Context app = context.getApplicationContext();
            BasicAWSCredentials credentials = new BasicAWSCredentials(
                    app.getString(R.string.aws_access_key), app.getString(R.string.aws_secret_key));
            com.amazonaws.auth.SignerFactory.registerSigner(WholeBodySigner.TYPE, WholeBodySigner.class);
            s3Client = new AmazonS3Client(credentials, Region.getRegion(app.getString(R.string.aws_s3_region)),
                    new com.amazonaws.ClientConfiguration().withSignerOverride(WholeBodySigner.TYPE));
            s3Client.setEndpoint(app.getString(R.string.aws_s3_endpoint));
            s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());
        }
        return s3Client;
    }

    /** V4 signing with the body sent whole: the local s3rver stores the SDK's "aws-chunked" uploads undecoded. */
    public static class WholeBodySigner extends com.amazonaws.auth.AWS4Signer {
        static final String TYPE = "WholeBodyS3V4";

        public WholeBodySigner() {
            super(false); // S3 paths are encoded once
        }

        @Override
        protected String calculateContentHash(com.amazonaws.Request<?> request) {
            request.addHeader("x-amz-content-sha256", "required"); // S3 wants the hash in this header
            return super.calculateContentHash(request);
        }
    }
}
