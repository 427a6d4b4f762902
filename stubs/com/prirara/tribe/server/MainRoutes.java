// Stands in for the app's backend server (the REST API behind client/MagicTribeApi, which this
// machine cannot reach): what the home screen's drawer sends (check-in, feedback) and the
// packages of new app versions, which the forced-update dialog downloads.
package com.prirara.tribe.server;

import com.prirara.tribe.android.message.Checkin;
import com.prirara.tribe.android.model.dialog.FeedbackModel;

import java.util.Map;

final class MainRoutes {

    private MainRoutes() {
    }

    static void register(Router router) {
        router.add("POST", "checkins", MainRoutes::checkins);
        router.add("POST", "admin/feedbacks", MainRoutes::feedback);
        router.open("GET", "downloads/{file}", MainRoutes::download);
    }

    /** POST checkins: the caller checks in for today; a second check-in the same day is refused. */
    static Object checkins(Call call) throws ApiError {
        TribeData.Member member = call.member();
        Checkin checkin = call.views.reputation(new Checkin(), call.data.checkIn(member), member);
        checkin.rewardMessage = "签到成功";
        return checkin;
    }

    /** POST admin/feedbacks: the caller's feedback for the admins; answers it back. */
    static Object feedback(Call call) throws ApiError {
        FeedbackModel feedback = call.body(FeedbackModel.class);
        call.data.addFeedback(call.member(), feedback.text);
        return feedback;
    }

    /** GET downloads/{file}: the file's bytes. */
    static Object download(Call call) throws ApiError {
        return file(call.data.downloads, call.path("file"));
    }

    /** The bytes of the file stored under the name (app packages, uploads); 404 without one. */
    static byte[] file(Map<String, byte[]> files, String name) throws ApiError {
        byte[] content = files.get(name);
        if (content == null) {
            throw ApiError.notFound("文件不存在");
        }
        return content;
    }
}
