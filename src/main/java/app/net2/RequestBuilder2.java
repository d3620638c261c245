/*
 * Builds the JSON request strings the pad sends to the server: registration, score uploads for a
 * whole paper or a single question, rush requests and media uploads. Every builder except
 * buildLoginJson creates its own Gson that only writes @Expose fields, while the login builder
 * uses the Gson the caller passes in. The score builders read the match id from ConfigStore, put
 * one ScoreDetailBean with its answer list inside a ScoreUploadRequest, and turn doubles into
 * whole-number strings.
 */
package app.net2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.config.ConfigStore;
import app.model2.ExamPaper;
import app.model2.Subject;
import app.util.DateUtils;
import app.util.Logger;
import app.util.TextUtil;

import app.request.AnswerDetailBean;
import app.request.MediaRequest;
import app.request.RegisterRequest;
import app.request.RushRequest;
import app.request.ScoreDetailBean;
import app.request.ScoreUploadRequest;

import towin.pad.app.bean.PlayerBean;
import towin.pad.app.bean.SingleQuestGroupBean;

import upload.UploadManager;

public class RequestBuilder2 {

    public static String buildLoginJson(Gson gson, String deviceCode, String padId,
                                           String merchantId, String token, String clientId) {
        // The action string is register_device, the same command string dispatchMessage handles.
        RegisterRequest request = new RegisterRequest(deviceCode, padId, merchantId, token, clientId,
                "shici", "register_device");
        return gson.toJson(request);
    }

    public static String buildExamScoreJson(Context context, boolean needSendBig, String deviceCode,
                                            String padId, String merchantId, PlayerBean player,
                                            ExamPaper examPaper, double totalScore,
                                            long useTime, long submitTime, List<Subject> questions,
                                            boolean submitByTimeout) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        ConfigStore configStore = new ConfigStore();
        String matchId = configStore.getPadMatchId(context);
        ScoreUploadRequest uploadRequest = new ScoreUploadRequest(
                merchantId, deviceCode, padId, "upload_score", matchId, String.valueOf(player.getId()));

        String paperId = String.valueOf(examPaper.getPagerId());
        String fieldId = String.valueOf(examPaper.getFieldId());

        // The total is truncated, not rounded, to an int, so a total of 87.5 is sent as "87".
        // useTime is formatted through DateUtils, while submitTime is sent as its raw number.
        ScoreDetailBean detailBean = new ScoreDetailBean(paperId, fieldId,
                String.valueOf(player.getId()), player.get_true_name_txt(),
                String.valueOf((int) totalScore), DateUtils.formatTime(useTime),
                String.valueOf(submitTime));

        List<AnswerDetailBean> answerList = new ArrayList<>();
        for (Subject item : questions) {
            String userAnswer = item.getUserAnswerFinal();
            Logger.logDefault("user_answer:" + userAnswer);
            // Answer state codes: "0" when the item is inactive or unanswered, "3" for any active
            // item if the paper was submitted by timeout, "4" for an answered picture question,
            // and "1" or "2" for a right or wrong answer. For example, an active, answered,
            // non-picture item judged correct gives "1".
            String ckState = "0";
            if (item.isActive()) {
                if (submitByTimeout) {
                    ckState = "3";
                } else {
                    if (!TextUtil.isEmpty(userAnswer)) {
                        ckState = item.isPicSubject() ? "4" :
                                (item.isUserAnswerResult() ? "1" : "2");
                    }
                }
            }
            // With needSendBig the item's own score is sent, otherwise the score the user earned;
            // both are truncated, so 2.9 becomes "2".
            String finalScore = String.valueOf((int) item.getScore());
            if (!needSendBig) {
                finalScore = String.valueOf((int) item.getUserAnswerScore());
            }
            String subjectId = String.valueOf(item.getSubjectId());
            AnswerDetailBean answerDetail = new AnswerDetailBean(paperId, subjectId,
                    userAnswer, ckState, String.valueOf(0), finalScore);
            answerList.add(answerDetail);
        }
        detailBean.setAnswerDetails(answerList);

        List<ScoreDetailBean> detailList = new ArrayList<>();
        detailList.add(detailBean);
        uploadRequest.setScoreDetails(detailList);

        return gson.toJson(uploadRequest);
    }

    public static String buildQuestionScoreJson(Context context, boolean needSaveBigScore,
                                                String deviceCode, String padId, String merchantId,
                                                PlayerBean player, SingleQuestGroupBean group,
                                                double totalScore, long useTime, long submitTime,
                                                Subject subject, boolean submitByTimeout) {
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        // needSaveBigScore picks only the action; the score sent below is always the item's
        // getScore() value.
        String action = needSaveBigScore ? "upload_score_rush" : "upload_score_single";
        ConfigStore configStore = new ConfigStore();
        String matchId = configStore.getPadMatchId(context);
        ScoreUploadRequest uploadRequest = new ScoreUploadRequest(
                merchantId, deviceCode, padId, action, matchId, String.valueOf(player.getId()));

        String paperId = String.valueOf(group.getId());
        String fieldId = String.valueOf(group.getField_id());

        ScoreDetailBean detailBean = new ScoreDetailBean(paperId, fieldId,
                String.valueOf(player.getId()), player.get_true_name_txt(),
                String.valueOf((int) totalScore), DateUtils.formatTime(useTime),
                String.valueOf(submitTime));

        List<AnswerDetailBean> answerList = new ArrayList<>();
        // Only the one subject passed in is reported, so the answer list always holds exactly one
        // entry.
        Subject item = subject;
        String userAnswer = item.getUserAnswerFinal();
        String ckState = "0";
        // The checks run in a different order from the exam builder: timeout wins first, a picture
        // question gets "4" even with an empty answer, and isActive is not checked.
        if (submitByTimeout) {
            ckState = "3";
        } else {
            if (item.isPicSubject()) {
                ckState = "4";
            } else {
                if (!TextUtil.isEmpty(userAnswer)) {
                    ckState = item.isUserAnswerResult() ? "1" : "2";
                }
            }
        }
        String finalScore = String.valueOf((int) item.getScore());
        // paperId is reassigned after the detail bean was built, so the detail carries the group
        // id and the answer carries the group's test id.
        paperId = String.valueOf(group.getTest_id());
        String subjectId = String.valueOf(item.getSubjectId());
        AnswerDetailBean answerDetail = new AnswerDetailBean(paperId, subjectId, userAnswer,
                ckState, String.valueOf(submitTime), finalScore);
        answerList.add(answerDetail);
        detailBean.setAnswerDetails(answerList);

        List<ScoreDetailBean> detailList = new ArrayList<>();
        detailList.add(detailBean);
        uploadRequest.setScoreDetails(detailList);

        return gson.toJson(uploadRequest);
    }

    public static String buildRushMachineJson(String deviceCode, String padId, long uploadTime,
                                              String identifier, String roundName, long totalTime) {
        // Uses action set_rush_machine and passes totalTime as an extra argument, unlike
        // buildRushJson.
        RushRequest request = new RushRequest(deviceCode, padId, "shici", "set_rush_machine",
                uploadTime, identifier, roundName, totalTime);
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(request);
    }

    public static String buildRushJson(String deviceCode, String padId, long uploadTime,
                                       String identifier, String roundName) {
        RushRequest request = new RushRequest(deviceCode, padId, "shici", "set_rush",
                uploadTime, identifier, roundName);
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(request);
    }

    public static String buildMediaUploadJson(String type, String deviceCode, String path,
                                              String token) {
        MediaRequest request = new MediaRequest("upload_media", deviceCode, "shici", type, token, path);
        // The file at path is read through UploadManager and stored in the request as base64
        // before serializing.
        request.setFileBase64(UploadManager.readFileAsBase64(new File(path)));
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        return gson.toJson(request);
    }
}
