// The app's S3 storage on this machine: the npm s3rver on 127.0.0.1, objects kept on disk.
// The bucket the video upload writes to is made at start. Environment variables override the defaults.
const S3rver = require('s3rver');

new S3rver({
  address: '127.0.0.1',
  port: parseInt(process.env.S3_PORT || '4569', 10),
  directory: process.env.S3_DIR || `${__dirname}/data`,
  configureBuckets: [{ name: process.env.S3_BUCKET || 'shuttavideos' }],
  silent: !process.env.S3_VERBOSE,
}).run().then(({ address, port }) => console.log(`s3rver ready on http://${address}:${port}`));
