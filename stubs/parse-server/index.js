// The app's backend for tests and runs on this machine: the npm parse-server on PostgreSQL,
// files on local disk, listening on 127.0.0.1 only. Environment variables override the defaults.
const fs = require('fs');
const path = require('path');
const express = require('express');
const { ParseServer, FileSystemAdapter } = require('parse-server');

const PORT = parseInt(process.env.PARSE_PORT || '1337', 10);
const APP_ID = process.env.PARSE_APP_ID || 'shuttaproAppId';
const MASTER_KEY = process.env.PARSE_MASTER_KEY || 'localMasterKey';
const DATABASE_URI = process.env.PARSE_DATABASE_URI || 'postgres://parse:parse@127.0.0.1:5432/shuttapro';
const FILES_DIR = process.env.PARSE_FILES_DIR || path.join(__dirname, 'files');
const SERVER_URL = `http://127.0.0.1:${PORT}/parse`;
const OUT_DIR = process.env.BACKEND_OUT_DIR || __dirname; // where mails and feedback messages are written

// Appends one JSON line to OUT_DIR/<name>.jsonl, where a run can read it back.
function record(name, entry) {
  fs.appendFileSync(path.join(OUT_DIR, `${name}.jsonl`), JSON.stringify(entry) + '\n');
}

// Mail is a service that is not rebuilt: this stand-in writes each mail (to, subject, text with the
// link) to mail.jsonl instead of sending it.
const mailAdapter = { sendMail: async ({ to, subject, text }) => record('mail', { to, subject, text }) };

// Sign-in services are not rebuilt: with PARSE_FAKE_SOCIAL_AUTH set, the facebook and twitter
// auth adapters accept authData whose token starts with "test-" (graph.facebook.com and
// api.twitter.com can't be reached from here).
function fakeAuth(tokenKey) {
  const check = async (authData) => {
    if (!authData || !authData.id || !String(authData[tokenKey] || '').startsWith('test-')) {
      const Parse = require('parse/node').Parse;
      throw new Parse.Error(Parse.Error.OBJECT_NOT_FOUND, 'fake auth: bad token');
    }
  };
  return { validateAuthData: check, validateAppId: async () => {}, validateOptions: () => {} };
}

async function main() {
  if (process.env.PARSE_FAKE_SOCIAL_AUTH) {
    // the twitter adapter's beforeFind() hook calls api.twitter.com: neutralise it
    const tw = require('parse-server/lib/Adapters/Auth/twitter.js').default;
    Object.getPrototypeOf(tw).beforeFind = async () => {};
  }
  const server = new ParseServer({
    appId: APP_ID,
    appName: 'Shutta Pro',
    emailAdapter: mailAdapter,
    masterKey: MASTER_KEY,
    databaseURI: DATABASE_URI,
    serverURL: SERVER_URL,
    publicServerURL: SERVER_URL,
    filesAdapter: new FileSystemAdapter({ filesSubDirectory: FILES_DIR }),
    allowClientClassCreation: true,
    enableAnonymousUsers: true,
    // as the app expects of its backend: users are readable by others (names and pictures in the feed,
    // follow lists, leaderboard) and can be looked up by email (log-in with an email, the taken-email check)
    enforcePrivateUsers: false,
    protectedFields: { _User: { '*': [] } },
    protectedFieldsOwnerExempt: false,
    auth: process.env.PARSE_FAKE_SOCIAL_AUTH
      ? { facebook: fakeAuth('access_token'), twitter: fakeAuth('auth_token') }
      : undefined,
    fileUpload: { enableForPublic: true, enableForAnonymousUser: true, enableForAuthenticatedUser: true },
    logLevel: process.env.PARSE_LOG_LEVEL || 'warn',
    logsFolder: process.env.PARSE_LOGS_FOLDER || null,
    silent: !process.env.PARSE_VERBOSE,
  });
  await server.start();
  const app = express();
  app.use('/parse', server.app);
  // The feedback server can't be had: this route takes the feedback JSON the app POSTs (Contact us,
  // a low rating) and keeps each message in feedback.jsonl.
  app.post('/feedback', express.json(), (req, res) => {
    record('feedback', req.body);
    res.json({ ok: true });
  });
  const http = app.listen(PORT, '127.0.0.1', () => console.log(`parse-server ready on ${SERVER_URL}`));
  const stop = async () => {
    http.close();
    try { await server.handleShutdown(); } catch (e) { /* already down */ }
    process.exit(0);
  };
  process.on('SIGTERM', stop);
  process.on('SIGINT', stop);
}

main().catch((e) => {
  console.error('parse-server failed to start:', e);
  process.exit(1);
});
