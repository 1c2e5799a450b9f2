/*
 * Holds one health reading (blood pressure, temperature, weight or oxygen) picked by noteType and
 * writes a note, an image path and recording details back onto it through the repository. The
 * filter methods take the lists exposed as bpmDb, btDb, weightDb and spoDb, find the reading whose
 * id matches the stored NoteID, and publish it. saveNote then copies noteText, the image,
 * recordPath and secondCount onto that reading and starts an update on the Main-dispatcher scope.
 * When accountId is "-1", the finished update sets closeNote to true, and onNavigated sets it back
 * to false.
 */
package calrazo.main.microlifeconnectedhealthplus.mlu.viewmodel.overview

import android.content.Context
import android.net.Uri

import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.dalrito.model.cloud.api.BaseCloud2GApi

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import calrazo.main.microlifeconnectedhealthplus.mlu.model.BPM
import calrazo.main.microlifeconnectedhealthplus.mlu.model.BT
import calrazo.main.microlifeconnectedhealthplus.mlu.model.SPO2
import calrazo.main.microlifeconnectedhealthplus.mlu.model.Weight
import calrazo.main.microlifeconnectedhealthplus.mlu.model.source.ReproduceRepository
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.AppUtil
import calrazo.main.microlifeconnectedhealthplus.mlu.utils.Logger

class NoteViewModel(private val reproduceRepository: ReproduceRepository,val noteType: String?):
    ViewModel() {
    /**
     * Parent job for every coroutine this class launches. Its scope runs on Dispatchers.Main, so
     * the LiveData writes inside those coroutines happen on the main thread.
     */
    private var viewModelJob = Job()
    private val coroutineScope = CoroutineScope(viewModelJob + Dispatchers.Main)
    var noteTypeNumber : Int=-1
    /**
     * Local image file. saveNote stores its path whenever imageUri is set but does not start with
     * "https".
     */
    var actualImageFile : File? =null
    /**
     * Only the value "-1" makes a finished save set closeNote.
     */
    var accountId ="";
    private val _bpmData = MutableLiveData<BPM>()
    private val _btData = MutableLiveData<BT>()
    private val _weightData = MutableLiveData<Weight>()
    private val _spoData = MutableLiveData<SPO2>()

    val bpmData: LiveData<BPM> get() = _bpmData
    val btData: LiveData<BT> get() = _btData
    val weightData: LiveData<Weight> get() = _weightData

    val spoData: LiveData<SPO2> get() = _spoData

    val imageUri = MutableLiveData<Uri>()


    /**
     * A null uri leaves the current image in place. Because Dispatchers.Main queues the work,
     * imageUri changes only after this method has returned.
     */
    fun setImage(uri: Uri?) {
        coroutineScope.launch {
            if(uri!=null) {
                imageUri.value = uri
            }
            Logger.v("note setImage uri = "+uri)
        }
    }

    /**
     * Starts as an empty string, so a note saved without typing stores "".
     */
    val noteText = MutableLiveData<String>().apply { value = "" }

    /**
     * NoteID is read again on every comparison. If several readings match, the last one wins: for
     * ids [3, 5, 3] and NoteID 3, the element at index 2 is published. With no match, _weightData
     * keeps its earlier value, which may still be unset.
     */
    fun filterWeightDb(context: Context,weight: List<Weight>){
        if(weight.any{it.id == AppUtil.NoteID.read(context)}){
            _weightData.value = weight.last{it.id == AppUtil.NoteID.read(context)}
        }
    }
    fun filterBPMDb(context: Context,bpm: List<BPM>){
        if(bpm.any{it.id == AppUtil.NoteID.read(context)}){
            _bpmData.value = bpm.last{it.id == AppUtil.NoteID.read(context)}
        }
    }
    fun filterBTDb(context: Context,bt: List<BT>){
        if(bt.any{it.id == AppUtil.NoteID.read(context)}){
            _btData.value = bt.last{it.id == AppUtil.NoteID.read(context)}
        }
    }
    fun filterSPODb(context: Context,spo: List<SPO2>){
        if(spo.any{it.id == AppUtil.NoteID.read(context)}){
            _spoData.value = spo.last{it.id == AppUtil.NoteID.read(context)}
        }
    }

    /**
     * One-shot signal. onNavigated must reset it after it has been handled, otherwise a later
     * observer would see true again.
     */
    fun closeNote(){
        _closeNote.value=true
    }
    fun onNavigated(){
        _closeNote.value=false
    }

    /**
     * Any other noteType, or a reading that was never published, means nothing is saved. The
     * fields are changed on the object already held in the LiveData, and its value is not set
     * again.
     */
    fun saveNote() {
        when (noteType) {
            "BPM" -> {
                if (bpmData.value != null) {
                    bpmData.value?.note = noteText.value
                    // An https uri is stored as-is. Any other uri stores the path of
                    // actualImageFile, which is null when that file is unset. With no image,
                    // photoPath is "".
                    bpmData.value?.photoPath = if(imageUri.value!=null){
                        if(imageUri.value.toString().startsWith("https")){
                            imageUri.value.toString()
                        }else{
                            actualImageFile?.toUri()?.path
                        }
                    }else{
                        ""
                    }
                    // A null recordPath is stored as "".
                    bpmData.value?.recordingPath = recordPath ?: ""

                    // secondCount starts at "00:00" and is copied as the same string.
                    bpmData.value?.recordTime = secondCount.value
                    // The null check above guards this !!.
                    updateBPMDb(bpmData.value!!)
                }
            }

            "BT" -> {

                if (btData.value != null) {
                    btData.value?.note = noteText.value
                    btData.value?.photoPath = if(imageUri.value!=null){
                        if(imageUri.value.toString().startsWith("https")){
                            imageUri.value.toString()
                        }else{
                            actualImageFile?.toUri()?.path.toString()
                        }
                    }else{
                        ""
                    }
                    btData.value?.recordingPath = recordPath ?: ""
                    btData.value?.recordTime = secondCount.value ?: ""


                    updateBTDb(btData.value!!)
                }

            }

            "WEIGHT" -> {
                if (weightData.value != null) {
                    weightData.value?.note = noteText.value
                    weightData.value?.photoPath = if(imageUri.value!=null){
                        if(imageUri.value.toString().startsWith("https")){
                            imageUri.value.toString()
                        }else {
                            actualImageFile?.toUri()?.path
                        }
                    }else{
                        ""
                    }
                    weightData.value?.recordingPath = recordPath
                    weightData.value?.recordTime = secondCount.value

                    updateWeightDb(weightData.value!!)
                }
            }

            "OXYGEN" -> {
                if (spoData.value != null) {
                    spoData.value?.note = noteText.value ?: ""
                    spoData.value?.photoPath = if(imageUri.value!=null){
                        if(imageUri.value.toString().startsWith("https")){
                            imageUri.value.toString()
                        }else{
                            actualImageFile?.toUri()?.path.toString()
                        }
                    }else{
                        ""
                    }
                    spoData.value?.recordingPath = recordPath ?: ""
                    spoData.value?.recordTime = secondCount.value ?: ""
                    updateSpoDb(spoData.value!!)
                }
            }
        }
    }

    /**
     * Fetched once, when the view model is created. It is the list that filterWeightDb expects.
     */
    val weightDb: LiveData<List<Weight>> = reproduceRepository.getWeight()
    private fun updateWeightDb(weight: Weight) {
        coroutineScope.launch {
            reproduceRepository.updateWeight(weight)
            // This check runs only after updateWeight returns. For any other accountId, this
            // method never sets closeNote.
            if (accountId =="-1"){
                closeNote()
            }
        }
    }
    val bpmDb: LiveData<List<BPM>> = reproduceRepository.getAllBPM()
    private fun updateBPMDb(bpm : BPM){
        coroutineScope.launch {
            reproduceRepository.updateBPM(bpm)

            if (accountId =="-1"){
                closeNote()
            }

        }
    }
    val btDb: LiveData<List<BT>> = reproduceRepository.getBT()
    private fun updateBTDb(bt: BT) {
        coroutineScope.launch {
            reproduceRepository.updateBT(bt)
            if (accountId =="-1"){
                closeNote()
            }
        }
    }
    val spoDb: LiveData<List<SPO2>> = reproduceRepository.getAllSPO()
    private fun updateSpoDb(spo :SPO2){
        coroutineScope.launch {
            reproduceRepository.updateSPO(spo)
            if (accountId =="-1"){
                closeNote()
            }
        }
    }
    private val _closeNote = MutableLiveData<Boolean>()
    val closeNote: LiveData<Boolean> get() = _closeNote
   /**
    * Reading this before it is assigned throws UninitializedPropertyAccessException.
    */
   lateinit var baseCloudApi :BaseCloud2GApi
    val secondCount = MutableLiveData<String>().apply { value =  "00:00"}
    /**
     * Starts as "". A null value is saved as "" for every type except WEIGHT, which stores it
     * unchanged.
     */
    var recordPath: String? = ""
}
