package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Static functions of libraries that the shrinker had merged into ImageLoadUtils, moved here as
 * they came: Compose's keyed content switch (ShowContent), its modifier elements (wrapWith*) and
 * font-weight style (classifyRange), Fast Android Networking's synchronous call (parseResponse)
 * and the coroutine markers. Their callers are decompiled library copies too; like them, this
 * file stays out of the build.
 */
public final class LibraryStatics {
    public static final NamedMarker REMOVED_TASK = new NamedMarker("REMOVED_TASK", 1);
    public static final NamedMarker CLOSED_EMPTY = new NamedMarker("CLOSED_EMPTY", 1);

    public static final void ShowContent(ContentState state, final Object renderer, int index, Object content, Composer composer, final int changedFlags) {
        ComposerImpl composerImpl = composer.startRestartGroup(1439843069);
        int dirty = changedFlags | (composerImpl.changed(state) ? 0x4 : 0x2) | (composerImpl.changed(renderer) ? 0x20 : 0x10) | (composerImpl.changedInt(index) ? 0x100 : 0x80) | (composerImpl.changed(content) ? 0x800 : 0x400);
        if (composerImpl.shouldExecute(dirty & 1, (dirty & 0x493) != 0x492)){
            ((ComposeRenderer) renderer).render(content, ComposableLambdas2.composableLambda(980966366, new ContentLambda(state, index, content), composerImpl), composerImpl, 0x30);
        }
        else{
            composerImpl.skipToGroupEnd();
        }

        ScopeUpdate scopeUpdate = composerImpl.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.updateBlock = new ShowContentRestart(state, renderer, index, content, changedFlags);
        }

    }

    public static ResponseResult parseResponse(HttpRequest request) {
        int requestType = request.requestType;
        ResponseType rawType = ResponseType.OK_HTTP_RESPONSE;
        HttpResponse response = null;
        switch (requestType){
            case 1:
                try {
                    HttpResponse downloadResponse = HttpRequestUtil.downloadToFile(request);
                    int code = downloadResponse.code;
                    if (code >= 400) {
                        HttpError error = new HttpError(downloadResponse);
                        ErrorHelper.applyErrorBody(error, request, code);
                        return new ResponseResult<>(error);
                    }

                    return new ResponseResult<>("success");
                } catch (HttpError e) {
                    HttpError wrapped = new HttpError(e);
                    wrapped.errorCode = 0;
                    wrapped.errorDetail = wrapped.getMessage();
                    return new ResponseResult<>(wrapped);
                } catch (Exception e) {
                    HttpError error = new HttpError(e);
                    error.errorCode = 0;
                    return new ResponseResult<>(error);
                }

            case 2:
                try {
                    response = HttpRequestUtil.executeWithBody(request);
                    int code = response.code;
                    if (request.responseType == rawType) {
                        return new ResponseResult<>(response);
                    } else if (code >= 400) {
                        HttpError error = new HttpError(response);
                        ErrorHelper.applyErrorBody(error, request, code);
                        return new ResponseResult<>(error);
                    } else {
                        ResponseResult result = request.convert(response);
                        result.getClass();
                        return result;
                    }
                } catch (HttpError e) {
                    e.errorCode = 0;
                    e.errorDetail = e.getMessage();
                    return new ResponseResult<>(e);
                } catch (Exception e) {
                    HttpError error = new HttpError(e);
                    error.errorCode = 0;
                    return new ResponseResult<>(error);
                } finally {
                    BackupUtils.closeResponseBody(response, request);
                }
            case 0:
                try {
                    response = HttpRequestUtil.executeRequest(request);
                    int code = response.code;
                    if (request.responseType == rawType) {
                        return new ResponseResult<>(response);
                    }

                    if (code >= 400) {
                        HttpError error = new HttpError(response);
                        ErrorHelper.applyErrorBody(error, request, code);
                        return new ResponseResult<>(error);
                    }

                    ResponseResult result = request.convert(response);
                    result.getClass();
                    return result;
                } catch (HttpError e) {
                    HttpError wrapped = new HttpError(e);
                    wrapped.errorCode = 0;
                    wrapped.errorDetail = wrapped.getMessage();
                    return new ResponseResult<>(wrapped);
                } catch (Exception e) {
                    HttpError error = new HttpError(e);
                    error.errorCode = 0;
                    return new ResponseResult<>(error);
                } finally {
                    BackupUtils.closeResponseBody(response, request);
                }
            default:
                HttpError error = new HttpError();
                error.errorCode = 0;
                return new ResponseResult<>(error);
        }
    }

    public static final ComposeNode wrapWithFirst(ComposeNode composeNode,final Function1 action) {
        return composeNode.then(new FirstWrapElement(action));
    }

    public static final ComposeNode wrapWithSecond(ComposeNode composeNode,final Function1 action) {
        return composeNode.then(new SecondWrapElement(action));
    }

    public static final ComposeNode wrapWithThird(ComposeNode composeNode,final Function1 action) {
        return composeNode.then(new ThirdWrapElement(action));
    }

    public static final int classifyRange(RangeThreshold threshold, int mode) {
        RangeThreshold base = RangeThreshold.BASE;
        boolean atOrAboveBase = NumberCompare.compare(threshold.value, base.value) >= 0;
        boolean isModeOne = mode == 1;
        if (isModeOne && atOrAboveBase) {
            return 3;
        } else if (atOrAboveBase) {
            return 1;
        } else {
            return isModeOne ? 2 : 0;
        }
    }
}
